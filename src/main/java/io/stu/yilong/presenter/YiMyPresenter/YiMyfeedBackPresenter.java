/*
 * Backs the feedback screen: postCode loads the user's profile and feed_add submits a feedback
 * entry. Each is one HTTP call whose Gson-parsed reply goes to AdviceFeedBackActivity.onScuess,
 * the profile as YiMyPersonalBean and the submission result as YiRegistBean. Transport errors
 * reach the activity's onFaile, while unreadable or unparsable bodies call BaseApp.netErrors()
 * instead.
 */
package io.stu.yilong.presenter.YiMyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yimy.AdviceFeedBackActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiMyPersonalBean;
import io.stu.yilong.yibean.YiRegistBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiMyfeedBackPresenter implements Contracts.BasePresenter {
    private YiRxJavaDataImp yiRxJavaDataImp;
    private AdviceFeedBackActivity adviceFeedBackActivity;

    public YiMyfeedBackPresenter(AdviceFeedBackActivity adviceFeedBackActivity) {
        this.adviceFeedBackActivity=adviceFeedBackActivity;
        yiRxJavaDataImp=new YiRxJavaDataImp();
    }

    @Override
    public void start() {

    }
    /**
     * Posts map through postDatas with no header map, the same call and URL the personal
     * presenter's postCode uses, so the reply is parsed into the same YiMyPersonalBean type.
     */
    public void postCode(Map<String, Object> map){

        yiRxJavaDataImp.postDatas("https://student.api.school.example/blem/u_list",map,new Observer<ResponseBody>(){
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try
                {
                    String string=responseBody.string();
                    YiMyPersonalBean yiMyPersonalBean =(new Gson().fromJson(string,YiMyPersonalBean.class));
                    adviceFeedBackActivity.onScuess(yiMyPersonalBean);

                }catch (Exception e)
                {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                adviceFeedBackActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Sends params and headers through the getData overload rather than postData. The reply is
     * parsed as YiRegistBean, the same type the profile update call in the personal presenter
     * uses.
     */
    public void feed_add(Map<String, Object> params,Map<String, Object> headers){

        yiRxJavaDataImp.getData("https://student.api.school.example/blem/f_add",headers,params,new Observer<ResponseBody>(){
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try
                {
                    String string=responseBody.string();
                    YiRegistBean yiRegistBean =(new Gson().fromJson(string,YiRegistBean.class));
                    adviceFeedBackActivity.onScuess(yiRegistBean);

                }catch (Exception e)
                {
                    e.printStackTrace();
                    // A reply that cannot be read or parsed skips onFaile and is reported through
                    // BaseApp.netErrors(), so the activity receives no callback for it.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                adviceFeedBackActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
