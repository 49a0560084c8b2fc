/*
 * Runs two requests for a MyCourseActivity. listenerCourse sends params and headers through
 * postData and maps the body into YiListenerCourseBean. deletelisten sends them through getData
 * and maps the body into YiRegistBean. Both results go to the same onScuess name and failures go
 * to onFaile. Each request registers its Disposable in the shared mCompositeDisposable, which
 * stop() clears. Both methods take params first and headers second, the reverse of the presenters
 * that take headers first.
 */
package io.stu.yilong.presenter.ProjectFragmentPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yicourse.MyCourseActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiListenerCourseBean;
import io.stu.yilong.yibean.YiRegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 我的课程
 */
public class YiCourseActivityPresenter implements Contracts.BasePresenter {
    /**
     * Data layer created in the constructor and used by both requests.
     */
    private YiRxJavaDataImp yiRxJavaDataImp;
    /**
     * Created lazily by onSubscribe and set back to null by stop(), so a request after stop() gets
     * a new container.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Disposes every pending request so no callback reaches the activity after it is closed, then
     * drops the container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * The only receiver of results; set once by the constructor.
     */
    private MyCourseActivity myCourseActivity;

    public YiCourseActivityPresenter(MyCourseActivity myCourseActivity) {
        this.myCourseActivity = myCourseActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * Takes params before headers, while YiRxJavaDataImp.postData receives headers before params.
     */
    public void listenerCourse(Map<String, Object> params, Map<String, Object> headers) {
        String mUrl = "https://student.api.school.example/class/r_list";
        yiRxJavaDataImp.postData(mUrl, headers, params, new Observer<ResponseBody>() {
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
                    Gson gson = new Gson();
                    // There is no error_code check, so any body Gson can map reaches onScuess as a
                    // YiListenerCourseBean.
                    YiListenerCourseBean yiListenerCourseBean = gson.fromJson(result, YiListenerCourseBean.class);
                    if (null != myCourseActivity) {
                        myCourseActivity.onScuess(yiListenerCourseBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read or mapping failures go to BaseApp.netErrors instead of onFaile.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwables) {
                Log.i("errors", throwables.getMessage() + "==========");
                if (null != myCourseActivity) {
                    myCourseActivity.onFaile(throwables.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the same argument pair through getData; the reply is a YiRegistBean, so the activity
     * separates it from the list reply by its type.
     */
    public void deletelisten(Map<String, Object> params, Map<String, Object> headers) {
        String mUrl = "https://student.api.school.example/class/r_del";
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
                    // Logs the raw reply before mapping.
                    Log.i("zhucebbbbnnn", result + "-----------------");
                    Gson gson = new Gson();
                    YiRegistBean registBean = gson.fromJson(result, YiRegistBean.class);
                    if (null != myCourseActivity) {
                        myCourseActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwables) {
                // The message may be null and is forwarded unchanged to onFaile.
                Log.i("error", throwables.getMessage() + "==========");
                if (null != myCourseActivity) {
                    myCourseActivity.onFaile(throwables.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Required by Contracts.BasePresenter; nothing is loaded until listenerCourse or deletelisten
     * is called.
     */
    @Override
    public void start() {

    }
}
