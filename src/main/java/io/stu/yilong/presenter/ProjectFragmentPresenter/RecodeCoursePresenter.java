/*
 * Runs two requests for a RecodeActivity. recodeCourse posts headers only through postDatas and
 * maps the body into YiRecodeCourseBean. cancelCourse sends headers and params through getData and
 * maps the body into YiRegistBean. Both results reach the activity through the same onScuess name,
 * so the activity receives two different types from one presenter. Each request registers its
 * Disposable in the shared mCompositeDisposable until stop() clears it, and no error_code check is
 * made before Gson mapping.
 */
package io.stu.yilong.presenter.ProjectFragmentPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yicourse.RecodeActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiRecodeCourseBean;
import io.stu.yilong.yibean.YiRegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class RecodeCoursePresenter implements Contracts.BasePresenter {
    private YiRxJavaDataImp yiRxJavaDataImp;
    /**
     * Created by the first onSubscribe, shared by both requests, nulled by stop().
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Disposes pending requests so the activity gets no callback once it is gone; a later request
     * builds a new container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Set by the constructor; the null checks before each callback matter only if null was passed
     * in.
     */
    private RecodeActivity recodeActivity;

    public RecodeCoursePresenter(RecodeActivity recodeActivity) {
        this.recodeActivity = recodeActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    /**
     * Only headers are sent, via postDatas; there is no params map.
     */
    public void recodeCourse(Map<String, Object> headers) {
        String mUrl = "https://student.api.school.example/class/co_list";
        yiRxJavaDataImp.postDatas(mUrl, headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null) {
                    // Skipped if the container was disposed, since a disposed CompositeDisposable
                    // would dispose the new subscription at once.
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
                    YiRecodeCourseBean yiRecodeCourseBean = gson.fromJson(result, YiRecodeCourseBean.class);
                    if (null != recodeActivity) {
                        recodeActivity.onScuess(yiRecodeCourseBean);
                    }
                } catch (Exception e) {
                    // Read or mapping failures skip onScuess and go to BaseApp.netErrors; onFaile
                    // is not called for them.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwables) {
                // Transport failures land here; the message may be null and is forwarded
                // unchanged.
                Log.i("errors", throwables.getMessage() + "==========");
                if (null != recodeActivity) {
                    recodeActivity.onFaile(throwables.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 取消课程
     *
     * @param headers
     * @param params
     */
    public void cancelCourse(Map<String, Object> headers, Map<String, Object> params) {
        // Sends the caller's headers and params through getData; the reply is mapped into
        // YiRegistBean, which the activity must tell apart from the list reply by its type.
        String mUrl = "https://student.api.school.example/class/co_del";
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
                    Gson gson = new Gson();
                    YiRegistBean registBean = gson.fromJson(result, YiRegistBean.class);
                    if (null != recodeActivity) {
                        recodeActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwables) {
                Log.i("errors", throwables.getMessage() + "==========");
                if (null != recodeActivity) {
                    recodeActivity.onFaile(throwables.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Required by Contracts.BasePresenter and left empty; requests run only when called
     * explicitly.
     */
    @Override
    public void start() {

    }
}
