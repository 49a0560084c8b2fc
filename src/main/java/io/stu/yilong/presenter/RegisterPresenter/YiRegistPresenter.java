/*
 * Drives RegistActivity through three requests: start() fetches data parsed as YiProjectBean,
 * starts(map) sends the caller's map and parses the reply as YiRegistBean, and getCode(map) parses
 * its reply as YiSmsBean. Each reads the response body as a string, parses it with Gson and hands
 * the bean to the activity's onScuess; errors delivered to onError go to onFaile with the
 * exception message. No subscription is retained, so none of these requests can be cancelled from
 * this presenter.
 */
package io.stu.yilong.presenter.RegisterPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yilogin.RegistActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiProjectBean;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.YiSmsBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiRegistPresenter implements Contracts.BasePresenter {

    /**
     * Final and set only by the constructor, so every callback in this presenter reports to the
     * same activity.
     */
    private final RegistActivity mRegisterActivity;
    private YiRxJavaDataImp yiRxJavaDataImp;

    public YiRegistPresenter(RegistActivity registActivity){
        mRegisterActivity= registActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    @Override
    public void start() {
        // Unlike starts and getCode, this call passes no parameter map; it runs whenever the
        // activity calls start().
        yiRxJavaDataImp.getData("https://student.api.edu.example/login/p_list", new Observer<ResponseBody>() {
            // The Disposable is dropped here, and the class has no stop() method to clear
            // requests.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // Failures while reading, parsing or inside onScuess itself are caught and
                    // reported through BaseApp.netErrors(); onFaile is reached only through
                    // onError.
                    String string = body.string();
                    YiProjectBean yiProjectBean = new Gson().fromJson(string,YiProjectBean.class);
                    mRegisterActivity.onScuess(yiProjectBean);
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                mRegisterActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Named like start() but needs the caller's map and yields a YiRegistBean rather than a
     * YiProjectBean.
     */
    public void starts(Map<String,Object> map){
        yiRxJavaDataImp.getData("https://student.api.edu.example/login/reg", map,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String string = body.string();
                    YiRegistBean yiRegistBean = new Gson().fromJson(string,YiRegistBean.class);
                    mRegisterActivity.onScuess(yiRegistBean);
                }catch (Exception ex){
                    ex.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                mRegisterActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //短信验证码
    public void getCode(Map<String,Object> map){
        // Same request and parsing as YiForgetPwsPresenter.getCode, but the subscription is not
        // tracked and the YiSmsBean goes to RegistActivity.
        yiRxJavaDataImp.getData("https://student.api.edu.example/login/sms", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    YiSmsBean yiSmsBean = new Gson().fromJson(string,YiSmsBean.class);
                    mRegisterActivity.onScuess(yiSmsBean);
                }catch (Exception ex){
                    ex.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                mRegisterActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
