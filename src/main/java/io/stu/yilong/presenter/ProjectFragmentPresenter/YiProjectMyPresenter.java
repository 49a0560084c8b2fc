/*
 * Sends course-related requests: course list, time count, course detail, course resources, the
 * collected-question list, deleting a collected question, and a collect-add. Each reply is parsed
 * with Gson into a bean and forwarded to a screen. Five constructors each set one screen field,
 * and each request reports only to the screens tied to it. A request made through a presenter
 * built for a different screen therefore finishes without notifying anyone. All requests register
 * in one lazily created CompositeDisposable that stop() clears and discards. Read and parse errors
 * go to BaseApp.netErrors, and transport errors go to the screen's onFaile with the exception
 * message.
 */
package io.stu.yilong.presenter.ProjectFragmentPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yibank.CollectionQuestionActivity;
import io.stu.yilong.activity.yicourse.ProjectDetailActivity;
import io.stu.yilong.activity.yicourse.ProjectItemActivity;
import io.stu.yilong.activity.yivideo.YiNewSpeedPlayActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.base.CollQuesBean;
import io.stu.yilong.fragment.ProjectFragment;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiCourseBean;
import io.stu.yilong.yibean.YiCourseDetailBean;
import io.stu.yilong.yibean.YiCourseResoureBean;
import io.stu.yilong.yibean.YiCourseTimeBean;
import io.stu.yilong.yibean.YiRegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiProjectMyPresenter implements Contracts.BasePresenter {

    /**
     * Exactly one of the five screen fields is set, by whichever constructor ran. The others stay
     * null, and every callback null-checks the field it uses.
     */
    private ProjectFragment projectFragment;
    private YiRxJavaDataImp yiRxJavaDataImp;
    /**
     * Shared by every request this presenter sends. It is created by the first onSubscribe and
     * nulled by stop().
     */
    private CompositeDisposable mCompositeDisposable;
    private ProjectDetailActivity projectDetailActivity;
    private ProjectItemActivity projectItemActivity;
    private CollectionQuestionActivity collectionQuestionActivity;
    private YiNewSpeedPlayActivity yiNewSpeedPlayActivity;

    public YiProjectMyPresenter(ProjectFragment projectFragment) {
        this.projectFragment = projectFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiProjectMyPresenter(ProjectDetailActivity projectDetailActivity) {
        this.projectDetailActivity = projectDetailActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiProjectMyPresenter(ProjectItemActivity projectItemActivity) {
        this.projectItemActivity = projectItemActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiProjectMyPresenter(CollectionQuestionActivity collectionQuestionActivity) {
        this.collectionQuestionActivity = collectionQuestionActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();

    }

    public YiProjectMyPresenter(YiNewSpeedPlayActivity yiNewSpeedPlayActivity) {
        this.yiNewSpeedPlayActivity = yiNewSpeedPlayActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * clear() disposes every tracked request. Nulling the field makes the next onSubscribe build a
     * new container rather than reuse this one.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * GET-style call through getData with caller-built body and headers. The YiCourseBean result
     * reaches only ProjectFragment.
     */
    public void courseCid(Map<String, Object> bodyParams, Map<String, Object> headerParams) {

        yiRxJavaDataImp.getData("https://student.api.example/course/s_list", headerParams, bodyParams, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Lazy creation covers both the first request and the first request after stop().
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                    return;
                } else {
                    // Registering the Disposable lets stop() cancel this request.
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // string() consumes the body, so it is read once into s and only s is parsed.
                    String s = responseBody.string();
                    YiCourseBean courseBean = new Gson().fromJson(s, YiCourseBean.class);
                    if (projectFragment != null) {
                        projectFragment.onScuess(courseBean);
                    }
                } catch (Exception e) {
                    // Read, parse and callback exceptions are routed to the app-wide handler, not
                    // to projectFragment.onFaile.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (projectFragment != null) {
                    projectFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * getDatas takes headers only, with no body map. The YiCourseTimeBean result goes to
     * ProjectFragment through the same onScuess name as courseCid's YiCourseBean, so the fragment
     * receives both bean types.
     */
    public void getTime(Map<String, Object> headerParams) {

        yiRxJavaDataImp.getDatas("https://student.api.example/class/rs_count", headerParams, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                    return;
                } else {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String s = responseBody.string();
                    // Gson maps the JSON fields onto YiCourseTimeBean. A malformed body throws
                    // into the catch below.
                    YiCourseTimeBean courseTimeBean = new Gson().fromJson(s, YiCourseTimeBean.class);
                    if (projectFragment != null) {
                        projectFragment.onScuess(courseTimeBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure leaves projectFragment with only the message string, which
                // may be null.
                Log.i("errors", e.getMessage() + "==========");
                if (projectFragment != null) {
                    projectFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Caller-built body and headers go through getData. The YiCourseDetailBean result reaches only
     * ProjectDetailActivity.
     */
    public void course(Map<String, Object> bodyParams, Map<String, Object> headerParams) {
        yiRxJavaDataImp.getData("https://student.api.example/class/c_course", headerParams, bodyParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                    return;
                } else {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    YiCourseDetailBean yiCourseDetailBean = new Gson().fromJson(s, YiCourseDetailBean.class);
                    if (projectDetailActivity != null) {
                        projectDetailActivity.onScuess(yiCourseDetailBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures here are not reported to projectDetailActivity.onFaile.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (projectDetailActivity != null) {
                    projectDetailActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sent as a POST through postData. The result reaches only ProjectItemActivity, which also
     * receives collsubject's YiRegistBean through onScuess.
     */
    public void courseGet(Map<String, Object> bodyParams, Map<String, Object> headerParams) {

        yiRxJavaDataImp.postData("https://student.api.example/class/c_get", headerParams, bodyParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                    return;
                } else {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String s = responseBody.string();
                    // TextUtils.isEmpty is true for null and for "". An empty body therefore
                    // notifies the screen of neither success nor failure.
                    if (!TextUtils.isEmpty(s)) {
                        // A response without a "date" field is reported as a failure
                        JSONObject jsonObject = JSONObject.parseObject(s.trim());
                        // A key whose JSON value is null also gives null here. For example,
                        // {"date":null} goes to onFaile just as a body with no "date" key does.
                        Object date = jsonObject.get("date");
                        if (date == null) {
                            if (projectItemActivity != null) {
                                projectItemActivity.onFaile("失败");
                            }
                            // Returning skips the Gson parse, so onScuess is not called for this
                            // reply.
                            return;
                        }
                        // A reply that passes the check is parsed twice: once by fastjson for the
                        // key probe, and again here by Gson into the bean.
                        YiCourseResoureBean yiCourseResoureBean = new Gson().fromJson(s, YiCourseResoureBean.class);
                        if (projectItemActivity != null) {
                            projectItemActivity.onScuess(yiCourseResoureBean);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions thrown by fastjson or Gson on malformed text also end here and go
                    // to netErrors, not onFaile.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (projectItemActivity != null) {
                    projectItemActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * postDatas sends headers only. The CollQuesBean result reaches only
     * CollectionQuestionActivity.
     */
    public void collList(Map<String, Object> headerParams) {
        yiRxJavaDataImp.postDatas("https://student.api.example/topic/c_list", headerParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                    return;
                } else {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    Log.e("tag", "onNext: " + s);
                    // The full body is logged just before this parse, so the log shows what Gson
                    // received.
                    CollQuesBean collQuesBean = new Gson().fromJson(s, CollQuesBean.class);
                    if (collectionQuestionActivity != null) {
                        collectionQuestionActivity.onScuess(collQuesBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (collectionQuestionActivity != null) {
                    collectionQuestionActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Parameters come headers first and body second, the reverse of courseCid, course, courseGet
     * and collsubject. Swapping them at a call site would send the headers as the body.
     */
    public void colldelete(Map<String, Object> headerParams, Map<String, Object> bodyParams) {
        yiRxJavaDataImp.getData("https://student.api.example/topic/c_del", headerParams, bodyParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                    return;
                } else {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    Log.e("tag", "onNext: " + s);
                    // Parsed as YiRegistBean and passed through the same onScuess name as
                    // collList's CollQuesBean, so CollectionQuestionActivity receives both bean
                    // types.
                    YiRegistBean yiRegistBean = new Gson().fromJson(s, YiRegistBean.class);
                    if (collectionQuestionActivity != null) {
                        collectionQuestionActivity.onScuess(yiRegistBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (collectionQuestionActivity != null) {
                    collectionQuestionActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Caller-built body and headers go through getData. Unlike the other requests, this one
     * reports to two screens: ProjectItemActivity and YiNewSpeedPlayActivity.
     */
    public void collsubject(Map<String, Object> bodyParams, Map<String, Object> headerParams) {

        yiRxJavaDataImp.getData("https://student.api.example/class/co_add", headerParams, bodyParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                    return;
                } else {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String s = responseBody.string();
                    Log.e("tag", "onNext: " + s);
                    YiRegistBean yiRegistBean = new Gson().fromJson(s, YiRegistBean.class);
                    // Both fields are checked, so the bean reaches whichever of the two screens
                    // built this presenter.
                    if (projectItemActivity != null) {
                        projectItemActivity.onScuess(yiRegistBean);
                    }
                    if (yiNewSpeedPlayActivity != null) {
                        yiNewSpeedPlayActivity.onScuess(yiRegistBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Read or parse failures do not reach either screen's onFaile.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors reach whichever of the two screens is set, with a message that
                // may be null.
                Log.i("errors", e.getMessage() + "==========");
                if (projectItemActivity != null) {
                    projectItemActivity.onFaile(e.getMessage());
                }
                if (yiNewSpeedPlayActivity != null) {
                    yiNewSpeedPlayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
