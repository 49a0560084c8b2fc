/*
 * Loads chapter practice data for a single practice activity. getData sends the request through
 * YiRxJavaDataImp and tracks the subscription in a lazily created CompositeDisposable that stop()
 * clears. The response text goes straight into YiNewChapterBean for the activity's onScuess, while
 * transport errors go to its onFaile.
 */
package io.stu.yilong.presenter.NewQuestionaPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.newdoyiexeces.YiChapterPracticeActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiNewChapterBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiNewChapterPresenter implements Contracts.BasePresenter {
    private YiRxJavaDataImp yiRxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Set once by the constructor; the callbacks still check it for null because the constructor
     * accepts a null argument.
     */
    private final YiChapterPracticeActivity yiChapterPracticeActivity;

    @Override
    public void start() {
    }

    /**
     * Cancels any pending chapter request and nulls the container so the next onSubscribe creates
     * a new one.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public YiNewChapterPresenter(YiChapterPracticeActivity yiChapterPracticeActivity) {
        this.yiChapterPracticeActivity = yiChapterPracticeActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public void getData(Map<String, Object> headers, Map<String, Object> params) {
        yiRxJavaDataImp.getData("https://student.api.example/newtopic/t_s_typeReList", headers, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Lazy creation lets a request made after stop() be tracked again.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    // No error_code check happens here, unlike in the other presenters: a -5
                    // response is parsed like any other body, and text that Gson cannot map goes
                    // to the catch.
                    YiNewChapterBean yiNewChapterBean = new Gson().fromJson(str, YiNewChapterBean.class);
                    if (yiChapterPracticeActivity != null) {
                        yiChapterPracticeActivity.onScuess(yiNewChapterBean);
                    }


                } catch (Exception e) {
                    // Parse errors and exceptions thrown by the activity show a generic network
                    // error; onFaile is not called for them.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only transport-level failures reach the activity's onFaile, with the exception
                // message.
                Log.i("error", e.getMessage() + "==========");
                if (yiChapterPracticeActivity != null) {
                    yiChapterPracticeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
