/*
 * Fetches a paper's introduction data and hands it to the one introduce activity given at
 * construction. getData sends the request through YiRxJavaDataImp with an inline Observer. The
 * Observer first adds its Disposable to a lazily built CompositeDisposable. In onNext it reads the
 * body once and sends an error_code of -5 to the activity's login flow; otherwise it parses the
 * same text into YiIntroduceBean for onScuess. Call stop() when the view goes away so that pending
 * requests are cancelled.
 */
package io.stu.yilong.presenter.NewQuestionaPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.newdoyiexeces.YiPaperIntroduceActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiIntroduceBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiNewBankIntrucesPresenter implements Contracts.BasePresenter {
    private YiRxJavaDataImp yiRxJavaDataImp;
    /**
     * Holds the in-flight subscriptions of this presenter; it is null until the first onSubscribe
     * and becomes null again after stop().
     */
    private CompositeDisposable mCompositeDisposable;
    private YiPaperIntroduceActivity yiPaperIntroduceActivity;

    @Override
    public void start() {
    }

    /**
     * clear() cancels every tracked request but leaves the container reusable, and nulling the
     * field afterwards makes the next onSubscribe build a new one.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public YiNewBankIntrucesPresenter(YiPaperIntroduceActivity yiPaperIntroduceActivity) {
        this.yiPaperIntroduceActivity = yiPaperIntroduceActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public void getData(Map<String, Object> headers, Map<String, Object> params) {
        yiRxJavaDataImp.getData("https://student.api.example/newtopic/t_type_num", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Created lazily, so a request started after stop() is still tracked and can still
                // be cancelled.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // An OkHttp body can be read only once, so the text is kept in str and given
                    // to both fastjson and Gson below.
                    String str = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(str.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        // Only -5 diverts to login and stops here; a body with error_code 2, for
                        // example, falls through and is parsed as a normal result.
                        if (error == -5) {
                            if (yiPaperIntroduceActivity != null) {
                                yiPaperIntroduceActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    YiIntroduceBean yiIntroduceBean = new Gson().fromJson(str, YiIntroduceBean.class);
                    if (yiPaperIntroduceActivity != null) {
                        yiPaperIntroduceActivity.onScuess(yiIntroduceBean);
                    }
                } catch (Exception e) {
                    // Ends up here on a parse failure, an error_code that is not an Integer and
                    // fails the cast, or an exception thrown by the view; the user sees a generic
                    // network error, and onFaile is not called.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Transport-level failures reach the activity through onFaile with the exception's
                // message.
                Log.i("error", e.getMessage() + "==========");
                if (yiPaperIntroduceActivity != null) {
                    yiPaperIntroduceActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
