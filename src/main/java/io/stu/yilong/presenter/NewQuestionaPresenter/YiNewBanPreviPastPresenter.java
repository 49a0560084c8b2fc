/*
 * Fetches the t_list endpoint for YiPreviousPastActivity. getData sends a GET through
 * YiRxJavaDataImp with the caller's headers and params, then checks the reply for a negative
 * error_code. It reports either that code or a parsed YiPreviousPastBean back to the activity.
 * Each subscription's Disposable goes into a lazily created CompositeDisposable, which stop()
 * clears and drops; start() does nothing.
 */
package io.stu.yilong.presenter.NewQuestionaPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.newdoyiexeces.YiPreviousPastActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiPreviousPastBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiNewBanPreviPastPresenter implements Contracts.BasePresenter{
    private final YiPreviousPastActivity yiPreviousPastActivity;
    private YiRxJavaDataImp yiRxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;


    @Override
    public void start() {

    }

    /**
     * 关闭订阅
     */
    public void stop(){
        // Setting the container to null after clear() means the next onSubscribe builds a fresh
        // one instead of reusing the cleared instance.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public YiNewBanPreviPastPresenter(YiPreviousPastActivity yiPreviousPastActivity) {
        this.yiPreviousPastActivity = yiPreviousPastActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public void getData(Map<String,Object> headers,Map<String,Object> params){
        yiRxJavaDataImp.getData("https://student.api.example/newtopic/t_list", headers,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The container is created on first subscription. Because stop() only clears it,
                // isDisposed() stays false and the add always succeeds.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()){
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() consumes the response body, so it can be read only once. The same
                    // string s then feeds both the fastjson check and the Gson parse.
                    String s = value.string();
                    // fastjson is used only to inspect error_code. For example, {"error_code":-1}
                    // makes the activity receive onFaile("-1"), and no bean is built. A code of 0
                    // or higher falls through to the Gson parse.
                    JSONObject jsonObject = JSONObject.parseObject(s.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = jsonObject.getIntValue("error_code");
                        if (error_code < 0) {
                            if (yiPreviousPastActivity != null) {
                                yiPreviousPastActivity.onFaile(error_code+"");
                            }
                            return;
                        }
                    }
                    //使用Gson把请求下来的数据转换为bean对象
                    YiPreviousPastBean yiPreviousPastBean = new Gson().fromJson(s, YiPreviousPastBean.class);
                    if (yiPreviousPastActivity != null) {
                        yiPreviousPastActivity.onScuess(yiPreviousPastBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parsing failures, including a non-JSON body, go to BaseApp.netErrors() and
                    // never reach the activity's onFaile.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are logged and then forwarded to the activity as the
                // throwable's message, which may be null.
                Log.i("error",e.getMessage()+"==========");
                if (yiPreviousPastActivity != null) {
                    yiPreviousPastActivity.onFaile(e.getMessage());
                }
            }
            @Override
            public void onComplete() {

            }
        });
    }
}
