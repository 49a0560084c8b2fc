/*
 * Sends course-related requests to the student API and delivers each parsed reply to whichever
 * screen built the presenter. Each public request method hands a fixed URL, the caller's headers
 * and, for some, a params map to YiRxJavaDataImp together with an anonymous Observer. That
 * observer parks its Disposable in a shared CompositeDisposable, reads the body once, and branches
 * on the JSON error_code. A negative code sends the server's msg to the screen's startLogin;
 * anything else is mapped by Gson to a bean and passed to onScuess, and transport errors go to
 * onFaile. The owner should call stop when it is done so that pending requests are dropped.
 */
package io.stu.yilong.presenter.YiNewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.newyicourse.NewCourseRecordActivity;
import io.stu.yilong.activity.newyicourse.NewStuHaveBuyActivity;
import io.stu.yilong.activity.newyicourse.NewStudentAllProjectActivity;
import io.stu.yilong.activity.yinewmy.YiNewInformationListActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.fragment.newcourse.NewCourseTabFragment;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.yinewcourse.YiEstAddBean;
import io.stu.yilong.yibean.yinewcourse.YiNewAuditionBean;
import io.stu.yilong.yibean.yinewcourse.YiNewClassBean;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseDurationBean;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseProlistBean;
import io.stu.yilong.yibean.yinewcourse.YiNewguidanceBean;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Implements Contracts.BasePresenter, but start is left empty, so all work begins from the
 * explicit request methods below.
 */
public class YiNewAuditionPresenter implements Contracts.BasePresenter {
    private YiRxJavaDataImp yiRxJavaDataImp;
    /**
     * Created lazily by the first onSubscribe of any request and shared by all of them. stop
     * clears it and resets it to null, so a later request starts a new one.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * There is one field per supported screen. Each constructor fills exactly one of them and
     * nothing else in this class assigns them, so at most one is non-null, and the if/else-if
     * chains in the callbacks pick that one.
     */
    private NewCourseFragment newCourseFragment;
    private YiNewInformationListActivity yiNewInformationListActivity;
    private NewCourseRecordActivity newCourseRecordActivity;
    private NewStudentAllProjectActivity studentAllProjectActivity;
    private NewCourseTabFragment newCourseTabFragment;
    private NewStuHaveBuyActivity newStuHaveBuyActivity;

    /**
     * Every constructor stores its view and creates its own YiRxJavaDataImp. The other view fields
     * stay null, which is what the null checks in the callbacks rely on.
     */
    public YiNewAuditionPresenter(NewCourseFragment newCourseFragment) {
        this.newCourseFragment = newCourseFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiNewAuditionPresenter(NewCourseTabFragment newCourseTabFragment) {
        this.newCourseTabFragment = newCourseTabFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiNewAuditionPresenter(NewStudentAllProjectActivity studentAllProjectActivity) {
        this.studentAllProjectActivity = studentAllProjectActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiNewAuditionPresenter(NewStuHaveBuyActivity newStuHaveBuyActivity) {
        this.newStuHaveBuyActivity = newStuHaveBuyActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiNewAuditionPresenter(NewCourseRecordActivity newCourseRecordActivity) {
        this.newCourseRecordActivity = newCourseRecordActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiNewAuditionPresenter(YiNewInformationListActivity yiNewInformationListActivity) {
        this.yiNewInformationListActivity = yiNewInformationListActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * Empty: requests are issued on demand, not when the presenter starts.
     */
    @Override
    public void start() {

    }

    /**
     * clear disposes every Disposable added so far, cancelling in-flight requests so their
     * callbacks no longer reach the view. Calling stop before any request, or calling it twice,
     * does nothing because of the null check.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Fetches the est_add data with headers only and hands a YiEstAddBean to the fragment. The
     * success line calls newCourseFragment directly, so this method expects the NewCourseFragment
     * constructor. With another view that call throws, and the catch turns it into
     * BaseApp.netErrors.
     */
    public void estAdd(Map<String, Object> headers) {
        yiRxJavaDataImp.getDatas("https://student.api.school.example/newclass/est_add", headers, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                // The null test lets whichever request subscribes first create the container, and
                // every later request reuses it until stop.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body string can be read only once, so it is kept in str and used for
                    // both the fastjson check and the Gson mapping.
                    String str = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(str.trim());
                    // containsKey guards the read so that a reply without error_code counts as
                    // success. For example, error_code -1 with a msg goes to startLogin, while
                    // error_code 0 or 1, or no key at all, falls through to the bean mapping.
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (newCourseFragment != null) {
                            newCourseFragment.startLogin(BaseApp.activity, msg);
                        }
                    } else {
                        Log.e("tag", "onNext:连续听课天数 " + str);
                        YiEstAddBean yiEstAddBean = new Gson().fromJson(str, YiEstAddBean.class);
                        newCourseFragment.onScuess(yiEstAddBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage may be null, in which case the log shows null and onFaile receives
                // null instead of text.
                Log.i("error", e.getMessage() + "==========");
                if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
            }

            // Nothing to do on completion; each request yields one body, and all handling happens
            // in onNext and onError.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Follows the same flow as estAdd, but also sends params and maps the reply to YiRegistBean.
     * It likewise serves only newCourseFragment and calls it on success without a null check.
     */
    public void checkCard(Map<String, Object> headers, Map<String, Object> params) {
        yiRxJavaDataImp.getData("https://student.api.school.example/agreement/check_card", headers, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(str.trim());
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (newCourseFragment != null) {
                            newCourseFragment.startLogin(BaseApp.activity, msg);
                        }
                    } else {
                        YiRegistBean yiRegistBean = new Gson().fromJson(str, YiRegistBean.class);
                        newCourseFragment.onScuess(yiRegistBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads audition data and serves two screens; the information list activity is checked before
     * the fragment in every branch. Unlike estAdd, an empty body is skipped silently, so neither
     * onScuess nor any error callback runs.
     */
    public void starts(Map<String, Object> headers, Map<String, Object> params) {
        yiRxJavaDataImp.getData("https://student.api.school.example/newclass/audition_sid", headers, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    // TextUtils.isEmpty treats null and an empty string alike, and both leave
                    // onNext without calling the view.
                    if (!TextUtils.isEmpty(str)) {
                        JSONObject jsonObject = JSONObject.parseObject(str.trim());
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            // If neither screen field is set, the login message is dropped without
                            // any callback.
                            if (yiNewInformationListActivity != null) {
                                yiNewInformationListActivity.startLogin(BaseApp.activity, msg);
                            } else if (newCourseFragment != null) {
                                newCourseFragment.startLogin(BaseApp.activity, msg);
                            }
                        } else {
                            YiNewAuditionBean yiAuditionBean = new Gson().fromJson(str, YiNewAuditionBean.class);
                            if (yiNewInformationListActivity != null) {
                                yiNewInformationListActivity.onScuess(yiAuditionBean);
                            } else if (newCourseFragment != null) {
                                newCourseFragment.onScuess(yiAuditionBean);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (yiNewInformationListActivity != null) {
                    yiNewInformationListActivity.onFaile(e.getMessage());
                } else if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches duration data for three possible screens, checked in the same order on every path:
     * information list first, then the course fragment, then the record activity. The raw body is
     * logged before parsing.
     */
    public void analyse(Map<String, Object> headers) {
        yiRxJavaDataImp.getDatas("https://student.api.school.example/newclass/analyse", headers, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    Log.e("tag", "onNext: " + str);
                    if (!TextUtils.isEmpty(str)) {
                        JSONObject jsonObject = JSONObject.parseObject(str.trim());
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (yiNewInformationListActivity != null) {
                                yiNewInformationListActivity.startLogin(BaseApp.activity, msg);
                            } else if (newCourseFragment != null) {
                                newCourseFragment.startLogin(BaseApp.activity, msg);
                            } else if (newCourseRecordActivity != null) {
                                newCourseRecordActivity.startLogin(BaseApp.activity, msg);
                            }
                        } else {
                            // One YiNewCourseDurationBean instance goes to whichever single screen
                            // is set.
                            YiNewCourseDurationBean yiCourseDurationBean = new Gson().fromJson(str, YiNewCourseDurationBean.class);
                            if (yiNewInformationListActivity != null) {
                                yiNewInformationListActivity.onScuess(yiCourseDurationBean);
                            } else if (newCourseFragment != null) {
                                newCourseFragment.onScuess(yiCourseDurationBean);
                            } else if (newCourseRecordActivity != null) {
                                newCourseRecordActivity.onScuess(yiCourseDurationBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (yiNewInformationListActivity != null) {
                    yiNewInformationListActivity.onFaile(e.getMessage());
                } else if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                } else if (newCourseRecordActivity != null) {
                    newCourseRecordActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 已报名项目
     *
     * @param headers
     */
    public void inprojList(Map<String, Object> headers) {
        // Lists the projects the student has signed up for. The login path checks
        // studentAllProjectActivity first, while the success and error paths check
        // newCourseFragment first. Because only one view field is set per presenter, this order
        // does not change which screen is called.
        yiRxJavaDataImp.getDatas("https://student.api.school.example/person/c_list", headers, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    if (!TextUtils.isEmpty(str)) {
                        JSONObject jsonObject = JSONObject.parseObject(str.trim());
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (studentAllProjectActivity != null) {
                                studentAllProjectActivity.startLogin(BaseApp.activity, msg);
                            } else if (newCourseFragment != null) {
                                newCourseFragment.startLogin(BaseApp.activity, msg);
                            } else if (newStuHaveBuyActivity != null) {
                                newStuHaveBuyActivity.startLogin(BaseApp.activity, msg);
                            }
                        } else {
                            YiNewCourseProlistBean yiNewCourseProlistBean = new Gson().fromJson(str, YiNewCourseProlistBean.class);
                            if (newCourseFragment != null) {
                                newCourseFragment.onScuess(yiNewCourseProlistBean);
                            } else if (studentAllProjectActivity != null) {
                                studentAllProjectActivity.onScuess(yiNewCourseProlistBean);
                            } else if (newStuHaveBuyActivity != null) {
                                newStuHaveBuyActivity.onScuess(yiNewCourseProlistBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Logs the exception message in addition to the stack trace, before the
                    // generic network error is raised.
                    Log.e("tag", "onNextdddddddd: " + e.getMessage());
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // The error path uses the same screen order as the success path, not the order of
                // the login path.
                if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                } else if (studentAllProjectActivity != null) {
                    studentAllProjectActivity.onFaile(e.getMessage());
                } else if (newStuHaveBuyActivity != null) {
                    newStuHaveBuyActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the class list with params for either course fragment. The login branch uses else-if,
     * while the success and error branches use two separate ifs; with one view per presenter, both
     * forms reach the same single screen.
     */
    public void getListClass(Map<String, Object> headers, Map<String, Object> params) {
        yiRxJavaDataImp.getData("https://student.api.school.example/newclass/c_course", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    if (!TextUtils.isEmpty(str)) {
                        JSONObject jsonObject = JSONObject.parseObject(str.trim());
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (newCourseFragment != null) {
                                newCourseFragment.startLogin(BaseApp.activity, msg);
                            }else if (newCourseTabFragment != null){
                                newCourseTabFragment.startLogin(BaseApp.activity,msg);
                            }
                        } else {
                            // The raw reply is logged only on the success path, after the
                            // error_code check has passed.
                            Log.e("tag", "onNext: " + str);
                            YiNewClassBean yiClassbean = new Gson().fromJson(str, YiNewClassBean.class);
                            if (newCourseFragment != null) {
                                newCourseFragment.onScuess(yiClassbean);
                            }
                            // This is an independent if rather than else-if, so if both fragment
                            // fields were set, both would receive the same bean.
                            if (newCourseTabFragment != null){
                                newCourseTabFragment.onScuess(yiClassbean);
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
                if (newCourseTabFragment != null){
                    newCourseTabFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 选择报名课程 引导
     */

    public void yindao(Map<String, Object> headers) {
        // Requests the guidance data shown when choosing a course to sign up for. Only
        // newCourseFragment is served and, unlike in estAdd, every view call is null-checked, so a
        // presenter built for another screen drops the reply.
        yiRxJavaDataImp.getDatas("https://student.api.school.example/person/no_help", headers, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    // There is no empty-body check here either, so an empty reply lands in the
                    // catch and triggers BaseApp.netErrors.
                    JSONObject jsonObject = JSONObject.parseObject(str.trim());
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (newCourseFragment != null) {
                            newCourseFragment.startLogin(BaseApp.activity, msg);
                        }
                    } else {
                        YiNewguidanceBean yiNewguidanceBean = new Gson().fromJson(str, YiNewguidanceBean.class);
                        if (newCourseFragment != null) {
                            newCourseFragment.onScuess(yiNewguidanceBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors reach only the fragment; for other screens the failure is only
                // logged.
                Log.i("error", e.getMessage() + "==========");
                if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
