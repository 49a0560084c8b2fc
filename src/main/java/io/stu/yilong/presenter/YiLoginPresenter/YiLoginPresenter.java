/*
 * Sends a login request through YiRxJavaDataImp and hands the result back to the LoginActivity
 * passed in at construction. starts() sends the caller's body map, parses a non-empty reply into a
 * LoginBean with Gson and calls onScuess. A transport error goes to onFaile with the exception's
 * message, while a body that cannot be read or parsed goes to BaseApp.netErrors instead.
 */
package io.stu.yilong.presenter.YiLoginPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yilogin.LoginActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.base.LoginBean;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiLoginPresenter implements Contracts.BasePresenter{
    private YiRxJavaDataImp yiRxJavaDataImp;
    private final LoginActivity mLoginActivity;

    // 构造方法,构造一个实例获取
    public YiLoginPresenter(LoginActivity loginActivity){
        mLoginActivity = loginActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    //开启登录
    public void starts(Map<String, Object> body){
        yiRxJavaDataImp.getData("https://student.api.sample.example/login/login",body,new Observer<ResponseBody>() {

            // The Disposable is not kept, so nothing in this class cancels the login request once
            // it has started.
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            // 接收登录请求
            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    // An empty or null body leaves the activity without any callback, neither
                    // success nor failure.
                    if(!TextUtils.isEmpty(json)){

                        LoginBean loginBean = new Gson().fromJson(json,LoginBean.class);
                        //通知ok
                        mLoginActivity.onScuess(loginBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            // 登录失败
            @Override
            public void onError(@NonNull Throwable e) {
                // getMessage() may be null; concatenation then logs "null==========" and onFaile
                // receives null.
                Log.i("error",e.getMessage()+"==========");
                // 通知error
                mLoginActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {
                // 一般不用实现
            }
        });
    }
    @Override
    public void start() {

    }
}
