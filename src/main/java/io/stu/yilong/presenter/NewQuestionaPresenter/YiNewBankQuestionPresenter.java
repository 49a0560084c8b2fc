/*
 * Loads question-bank data for whichever of three views built the presenter: a topic fragment, an
 * all-projects activity or a bought-items activity. Each constructor stores exactly one view, so
 * the null checks in every callback send results only to that view. Each public method starts one
 * request through YiRxJavaDataImp with an inline Observer, which adds its Disposable to a shared
 * CompositeDisposable and reads the body as text. The Observer sends an error_code of -5 to the
 * view's login flow; otherwise it parses the text into a bean for the view's onScuess. getPhone,
 * getData, update and getStatistics check only the fragment, so for an activity-backed presenter
 * their results reach no view.
 */
package io.stu.yilong.presenter.NewQuestionaPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.newdoyiexeces.YiNewAllProjectActivity;
import io.stu.yilong.activity.newdoyiexeces.YiNewHaveBuyActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.newbank.TopicFragment;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiCountinueBean;
import io.stu.yilong.yibean.YiNewProjectBean;
import io.stu.yilong.yibean.YiNewTopicBean;
import io.stu.yilong.yibean.YiStatisticsBean;
import io.stu.yilong.yibean.YiUpdateBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiNewBankQuestionPresenter implements Contracts.BasePresenter {
    private YiRxJavaDataImp yiRxJavaDataImp;
    /**
     * Shared by all six request methods; the first onSubscribe creates it, and stop() sets it back
     * to null.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * The constructor used decides which of these three view fields is non-null; the other two are
     * never assigned, so they stay null.
     */
    private TopicFragment topicFragment;
    private YiNewAllProjectActivity yiNewAllProjectActivity;
    private YiNewHaveBuyActivity yiNewHaveBuyActivity;

    @Override
    public void start() {
    }

    /**
     * Cancels every pending request, whichever method started it, then drops the container so that
     * later requests get a new one.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Only a presenter built this way receives results from getPhone, getData, update and
     * getStatistics.
     */
    public YiNewBankQuestionPresenter(TopicFragment topicFragment) {
        this.topicFragment = topicFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiNewBankQuestionPresenter(YiNewAllProjectActivity yiNewAllProjectActivity) {
        this.yiNewAllProjectActivity = yiNewAllProjectActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiNewBankQuestionPresenter(YiNewHaveBuyActivity yiNewHaveBuyActivity) {
        this.yiNewHaveBuyActivity = yiNewHaveBuyActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * Sends no headers or params and passes the raw response text, not a parsed bean, to the
     * fragment's onScuess.
     */
    public void getPhone() {
        yiRxJavaDataImp.getData("https://student.api.example/login/get", new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Lazy creation keeps requests tracked even when they are made after stop() has
                // nulled the field.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    // Parsed without trim(), unlike update, getcontinue and getStatistics; the
                    // JSON object is used only for the error check.
                    JSONObject jsonObject = JSONObject.parseObject(str);
                    if (jsonObject.containsKey("error_code")) {
                        int error = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        // -5 opens login with the server's msg and skips delivery; any other code
                        // falls through to onScuess with the unchanged text.
                        if (error == -5) {
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    if (topicFragment != null) {
                        // The fragment gets the full JSON string and has to interpret it itself.
                        topicFragment.onScuess(str);
                    }


                } catch (Exception e) {
                    // Parse errors, a failed cast of error_code, and exceptions thrown by the
                    // fragment all show a generic network error instead of calling onFaile.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only transport failures reach the fragment's onFaile, with the exception
                // message.
                Log.i("error", e.getMessage() + "==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the caller's headers and params for the topic list and delivers a YiNewTopicBean to
     * the fragment.
     */
    public void getData(Map<String, Object> headers, Map<String, Object> params) {
        yiRxJavaDataImp.getData("https://student.api.example/newtopic/t_list", headers, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();

                    JSONObject jsonObject = JSONObject.parseObject(str);
                    if (jsonObject.containsKey("error_code")) {
                        int error = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        if (error == -5) {
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    // Gson maps the whole document, so a body with an error_code other than -5
                    // still becomes a bean holding whichever fields match.
                    YiNewTopicBean yiNewTopicBean = new Gson().fromJson(str, YiNewTopicBean.class);
                    if (topicFragment != null) {

                        topicFragment.onScuess(yiNewTopicBean);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends headers only, through getDatas, with no params. It is one of two methods here, with
     * getcontinue, that also report to the two activities.
     */
    public void getFirst(Map<String, Object> headers) {

        yiRxJavaDataImp.getDatas("https://student.api.example/newtopic/t_first", headers, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(str);
                    if (jsonObject.containsKey("error_code")) {
                        int error = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        // Every non-null view is sent to login; because only one view field is
                        // set, exactly one startLogin runs.
                        if (error == -5) {
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApp.activity, msg);
                            }
                            if (yiNewAllProjectActivity != null) {
                                yiNewAllProjectActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (yiNewHaveBuyActivity != null) {
                                yiNewHaveBuyActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    // One bean is built and handed to whichever view is present; the later null
                    // checks make the three deliveries mutually exclusive.
                    YiNewProjectBean yiNewProjectBean = new Gson().fromJson(str, YiNewProjectBean.class);

                    if (topicFragment != null) {
                        topicFragment.onScuess(yiNewProjectBean);
                    }
                    if (yiNewAllProjectActivity != null) {
                        yiNewAllProjectActivity.onScuess(yiNewProjectBean);
                    }
                    if (yiNewHaveBuyActivity != null) {
                        yiNewHaveBuyActivity.onScuess(yiNewProjectBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are reported to the same single view that would have received the
                // result.
                Log.i("error", e.getMessage() + "==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }
                if (yiNewAllProjectActivity != null) {
                    yiNewAllProjectActivity.onFaile(e.getMessage());
                }
                if (yiNewHaveBuyActivity != null) {
                    yiNewHaveBuyActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Checks for an app update with no headers or params and reports to the fragment only when the
     * response carries a non-empty info value.
     */
    public void update() {
        yiRxJavaDataImp.getData("https://dept.api.example/ver/android", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    // The body is trimmed before fastjson parses it, but Gson below still receives
                    // the untrimmed text.
                    JSONObject jsonObject = JSONObject.parseObject(str.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        if (error == -5) {
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }

                    // No update info available: nothing to report
                    Object info = jsonObject.get("info");
                    if (info == null) {
                        return;
                    }
                    // Comparing the raw Object with "" is true only for an empty string value; a
                    // JSON object under info fails this test and goes on to Gson.
                    if (info.equals("")) {
                        return;
                    }
                    // The whole response is mapped into YiUpdateBean, not only the info value.
                    YiUpdateBean yiUpdateBean = new Gson().fromJson(str, YiUpdateBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(yiUpdateBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logged at error level under a different tag from the other methods, but the
                // fragment still gets onFaile in the same way.
                Log.e("tag", e.getMessage() + "==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the caller's headers and params and, like getFirst, delivers a YiCountinueBean to
     * whichever view is set or sends that view to login on -5.
     */
    public void getcontinue(Map<String, Object> headers, Map<String, Object> params) {
        yiRxJavaDataImp.getData("https://student.api.example/newtopic/t_do_continue", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    // The raw body is logged before parsing on every call, so the full response
                    // appears in logcat.
                    Log.e("tag", "onNext: " + str);
                    JSONObject jsonObject = JSONObject.parseObject(str.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        if (error == -5) {
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApp.activity, msg);
                            }
                            if (yiNewAllProjectActivity != null) {
                                yiNewAllProjectActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (yiNewHaveBuyActivity != null) {
                                yiNewHaveBuyActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    // Built once from the untrimmed text and shared by whichever view receives it.
                    YiCountinueBean yiCountinueBean = new Gson().fromJson(str, YiCountinueBean.class);

                    if (topicFragment != null) {
                        topicFragment.onScuess(yiCountinueBean);
                    }
                    if (yiNewAllProjectActivity != null) {
                        yiNewAllProjectActivity.onScuess(yiCountinueBean);
                    }
                    if (yiNewHaveBuyActivity != null) {
                        yiNewHaveBuyActivity.onScuess(yiCountinueBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }
                if (yiNewAllProjectActivity != null) {
                    yiNewAllProjectActivity.onFaile(e.getMessage());
                }
                if (yiNewHaveBuyActivity != null) {
                    yiNewHaveBuyActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends headers and params, maps the reply into YiStatisticsBean and reports only to the
     * fragment.
     */
    public void getStatistics(Map<String, Object> headers, Map<String, Object> params) {
        yiRxJavaDataImp.getData("https://student.api.example/newtopic/h_study", headers, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    // Trimmed for fastjson as in update; any parse failure ends in the catch with
                    // a network error.
                    JSONObject jsonObject = JSONObject.parseObject(str.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        if (error == -5) {
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    YiStatisticsBean yiStatisticsBean = new Gson().fromJson(str, YiStatisticsBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(yiStatisticsBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures reach the fragment through onFaile with the exception
                // message.
                Log.i("error", e.getMessage() + "==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
