/*
 * Fetches exam-log data from two fixed endpoints and hands the mapped result to a
 * YiNewDoRecodeActivity. Each of the three request methods passes headers, params and an anonymous
 * Observer to YiRxJavaDataImp.getData. The observer parks its Disposable in the shared
 * mCompositeDisposable. It then checks the body for a negative error_code before mapping it with
 * Gson, and reports to the activity through onScuess, onFaile or startLogin. The three methods
 * differ only in endpoint and target bean: getDatas and getDatasWeek call the same endpoint but
 * map the body into different classes. stop() cancels the pending requests held in the container,
 * so the owner should call it when the view goes away.
 */
package io.stu.yilong.presenter.NewQuestionaPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.newdoyiexeces.YiNewDoRecodeActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiNewChartBean;
import io.stu.yilong.yibean.YiNewChartWeekBean;
import io.stu.yilong.yibean.YiNewRecodeBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiNewDoRecodePresenter implements Contracts.BasePresenter {
    /**
     * Data layer created in the constructor; all three requests go through its getData.
     */
    private YiRxJavaDataImp yiRxJavaDataImp;
    /**
     * Created lazily by the first onSubscribe and shared by all requests of this presenter; null
     * until then and again after stop().
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Disposes every subscription added so far, so no pending callback reaches the activity, then
     * drops the container; the next request's onSubscribe builds a fresh one, so the presenter
     * stays usable after stop().
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * The only view this presenter reports to; set once by the constructor, so the null checks
     * below matter only if null was passed in.
     */
    private YiNewDoRecodeActivity yiNewDoRecodeActivity;

    public YiNewDoRecodePresenter(YiNewDoRecodeActivity yiNewDoRecodeActivity) {
        this.yiNewDoRecodeActivity = yiNewDoRecodeActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * Requests the exam log; on success the activity gets a YiNewRecodeBean through onScuess.
     */
    public void getData(Map<String, Object> headers, Map<String, Object> params) {
        String mUrl = "https://student.api.school.example/newtopic/t_examlog";
        yiRxJavaDataImp.getData(mUrl, headers, params, new Observer<ResponseBody>() {


            @Override
            public void onSubscribe(Disposable disposable) {
                // Created here rather than in the constructor because stop() nulls the field; a
                // request started after stop() is still tracked.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null) {
                    // A disposed CompositeDisposable would dispose anything added to it at once,
                    // so the add is skipped in that state.
                    if (!mCompositeDisposable.isDisposed()) {
                        mCompositeDisposable.add(disposable);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // An OkHttp body can be read only once, so the text is kept in result for both
                    // the error check and the Gson mapping.
                    String result = responseBody.string();
                    JSONObject json = JSONObject.parseObject(result.trim());
                    // Session check: a body such as {"error_code":-1,"msg":"..."} sends msg to
                    // startLogin and returns without building a bean, while error_code 0, a
                    // positive code or a missing key falls through to normal mapping.
                    if (json.containsKey("error_code")) {
                        int statusCode = json.getIntValue("error_code");
                        if (statusCode < 0) {
                            String message = json.getString("msg");
                            if (null != yiNewDoRecodeActivity) {
                                yiNewDoRecodeActivity.startLogin(BaseApp.activity, message);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    YiNewRecodeBean yiNewRecodeBean = gson.fromJson(result, YiNewRecodeBean.class);
                    if (null != yiNewDoRecodeActivity) {
                        yiNewDoRecodeActivity.onScuess(yiNewRecodeBean);
                    }
                } catch (Exception e) {
                    // Failures to read the body, a body that is not a JSON object, or a Gson
                    // mapping error all end here and go to BaseApp.netErrors; onFaile is not
                    // called for them.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwables) {
                // Transport failures arrive here instead of onNext; the message may be null and is
                // passed on unchanged.
                Log.i("error", throwables.getMessage() + "==========");
                if (null != yiNewDoRecodeActivity) {
                    yiNewDoRecodeActivity.onFaile(throwables.getMessage());
                }
            }

            // Nothing to do on completion; the single result is handled in onNext.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as getData but against the extended endpoint, mapping the body into
     * YiNewChartBean.
     */
    public void getDatas(Map<String, Object> headers, Map<String, Object> params) {
        String mUrl = "https://student.api.school.example/newtopic/t_examlog_ex";
        yiRxJavaDataImp.getData(mUrl, headers, params, new Observer<ResponseBody>() {


            @Override
            public void onSubscribe(Disposable disposable) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null) {
                    if (!mCompositeDisposable.isDisposed()) {
                        mCompositeDisposable.add(disposable);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // Logs the raw body before it is parsed, unlike the other two requests.
                    Log.e("tag", "onNext: " + result);
                    JSONObject json = JSONObject.parseObject(result.trim());
                    if (json.containsKey("error_code")) {
                        int statusCode = json.getIntValue("error_code");
                        if (statusCode < 0) {
                            String message = json.getString("msg");
                            if (null != yiNewDoRecodeActivity) {
                                yiNewDoRecodeActivity.startLogin(BaseApp.activity, message);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    YiNewChartBean yiNewChartBean = gson.fromJson(result, YiNewChartBean.class);
                    if (null != yiNewDoRecodeActivity) {
                        yiNewDoRecodeActivity.onScuess(yiNewChartBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwables) {
                Log.i("error", throwables.getMessage() + "==========");
                if (null != yiNewDoRecodeActivity) {
                    yiNewDoRecodeActivity.onFaile(throwables.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Calls the same endpoint as getDatas with the caller's params, but maps the body into
     * YiNewChartWeekBean, so the activity receives a different type through the same onScuess
     * name.
     */
    public void getDatasWeek(Map<String, Object> headers, Map<String, Object> params) {
        String mUrl = "https://student.api.school.example/newtopic/t_examlog_ex";
        yiRxJavaDataImp.getData(mUrl, headers, params, new Observer<ResponseBody>() {


            @Override
            public void onSubscribe(Disposable disposable) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null) {
                    if (!mCompositeDisposable.isDisposed()) {
                        mCompositeDisposable.add(disposable);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    JSONObject json = JSONObject.parseObject(result.trim());
                    if (json.containsKey("error_code")) {
                        int statusCode = json.getIntValue("error_code");
                        if (statusCode < 0) {
                            String message = json.getString("msg");
                            if (null != yiNewDoRecodeActivity) {
                                yiNewDoRecodeActivity.startLogin(BaseApp.activity, message);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    YiNewChartWeekBean yiNewChartWeekBean = gson.fromJson(result, YiNewChartWeekBean.class);
                    if (null != yiNewDoRecodeActivity) {
                        yiNewDoRecodeActivity.onScuess(yiNewChartWeekBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwables) {
                Log.i("error", throwables.getMessage() + "==========");
                if (null != yiNewDoRecodeActivity) {
                    yiNewDoRecodeActivity.onFaile(throwables.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Required by Contracts.BasePresenter; nothing is loaded here, so requests start only when a
     * caller invokes one of the get methods.
     */
    @Override
    public void start() {

    }

}
