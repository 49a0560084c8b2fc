/*
 * Sends the password-recovery requests and hands each parsed reply to the screen that built the
 * presenter. Each constructor stores one screen and a new YiRxJavaDataImp. getCode and forgetPws
 * report to the ForgetPwActivity and updatePws reports to the YiChangePwsActivity, so a caller
 * must use the constructor that matches the methods it calls. Every request takes the same path:
 * the response body is read as a string, parsed with Gson into a bean and passed to onScuess,
 * while errors delivered to onError go to onFaile with the exception message. All three requests
 * register their subscriptions in one shared CompositeDisposable, which stop() clears.
 */
package io.stu.yilong.presenter.RegisterPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yilogin.ForgetPwActivity;
import io.stu.yilong.activity.yinewmy.YiChangePwsActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.YiSmsBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiForgetPwsPresenter implements Contracts.BasePresenter {
    private YiRxJavaDataImp yiRxJavaDataImp;
    private ForgetPwActivity mForgetPwActivity;
    private YiChangePwsActivity yiChangePwsActivity;
    /**
     * Created lazily by the first onSubscribe and set back to null by stop(), so a request issued
     * after stop() starts a new container.
     */
    private CompositeDisposable mCompositeDisposable;

    public YiForgetPwsPresenter(ForgetPwActivity forgetPwActivity){
        this.mForgetPwActivity = forgetPwActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    public YiForgetPwsPresenter(YiChangePwsActivity yiChangePwsActivity){
        this.yiChangePwsActivity = yiChangePwsActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    //短信验证码
    public void getCode(Map<String,Object> map) {
        yiRxJavaDataImp.getData("https://student.api.edu.example/login/sms", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Creating the container here, not in the constructor, lets it be rebuilt after
                // stop() nulled it. The isDisposed check matters because RxJava disposes anything
                // added to an already disposed CompositeDisposable at once.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body. A read failure, malformed JSON or an
                    // exception thrown inside the activity callback all land in the catch below,
                    // and are reported through BaseApp.netErrors() rather than onFaile.
                    String string = responseBody.string();
                    YiSmsBean yiSmsBean = new Gson().fromJson(string, YiSmsBean.class);
                    mForgetPwActivity.onScuess(yiSmsBean);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null; the log then shows "null==========" and onFaile
                // receives null.
                Log.i("error", e.getMessage() + "==========");
                mForgetPwActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    //忘记密码的接口
    public void forgetPws(Map<String,Object> map){
        yiRxJavaDataImp.getData("https://student.api.edu.example/login/forget", map, new Observer<ResponseBody>() {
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
                    String string = responseBody.string();
                    // The forget-password reply is parsed as YiRegistBean, the bean the
                    // registration request uses too, and goes to the same
                    // ForgetPwActivity.onScuess that getCode feeds with a YiSmsBean.
                    YiRegistBean yiRegistBean = new Gson().fromJson(string, YiRegistBean.class);
                    mForgetPwActivity.onScuess(yiRegistBean);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                mForgetPwActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void start() {

    }

    /**
     * clear() disposes every tracked request but leaves the container usable, and nulling the
     * field makes the next onSubscribe build a fresh one. Call this when the screen goes away so
     * pending replies are not delivered to it.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public void updatePws(Map<String,Object> params , Map<String,Object> headers){
        // This method takes separate header and parameter maps and passes headers before params to
        // getData; its results go to YiChangePwsActivity, not ForgetPwActivity.
        yiRxJavaDataImp.getData("https://student.api.edu.example/blem/pass_set", headers,params,new Observer<ResponseBody>() {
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
                    String s = responseBody.string();
                    YiRegistBean yiRegistBean = new Gson().fromJson(s, YiRegistBean.class);
                    yiChangePwsActivity.onScuess(yiRegistBean);
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                yiChangePwsActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
