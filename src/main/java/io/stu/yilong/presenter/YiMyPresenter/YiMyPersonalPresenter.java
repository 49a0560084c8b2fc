/*
 * Drives the profile features: uploading a file, loading and updating the user's profile, and
 * checking the app version. Each is one HTTP call whose Gson-parsed reply is handed to the screen
 * that built the presenter. Each constructor sets one receiver field plus its own YiRxJavaDataImp,
 * and the callbacks pick receivers by null checks, so the constructor used decides who hears back.
 * The Disposable passed to each onSubscribe is not kept, and there is no stop method. Read or
 * parse failures in onNext call BaseApp.netErrors() rather than onFaile, so only transport errors
 * reach the receiver's onFaile.
 */
package io.stu.yilong.presenter.YiMyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yimy.UpdateInfoActivity;
import io.stu.yilong.activity.yinewmy.YiAboutActivity;
import io.stu.yilong.activity.yinewmy.YiNewNickActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.MyZoneFragment;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiMyPersonalBean;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.YiUpdateBean;
import io.stu.yilong.yibean.YiUploadFileBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class YiMyPersonalPresenter implements Contracts.BasePresenter{
    private YiRxJavaDataImp yiRxJavaDataImp;
    private MyZoneFragment myZoneFragment;
    private UpdateInfoActivity updateInfoActivity;
    private YiNewNickActivity yiNewNickActivity;
    private YiAboutActivity yiAboutActivity;

    public YiMyPersonalPresenter(MyZoneFragment myZoneFragment) {
        this.myZoneFragment=myZoneFragment;
        yiRxJavaDataImp=new YiRxJavaDataImp();
    }

    public YiMyPersonalPresenter(UpdateInfoActivity updateInfoActivity) {
        this.updateInfoActivity = updateInfoActivity;
        yiRxJavaDataImp=new YiRxJavaDataImp();
    }

    public YiMyPersonalPresenter(YiNewNickActivity yiNewNickActivity) {
        this.yiNewNickActivity=yiNewNickActivity;
        yiRxJavaDataImp=new YiRxJavaDataImp();
    }

    public YiMyPersonalPresenter(YiAboutActivity yiAboutActivity) {
        this.yiAboutActivity=yiAboutActivity;
        yiRxJavaDataImp=new YiRxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Sends the multipart part with a fixed first argument of "1" and parses the reply as
     * YiUploadFileBean. Because of the if/else if, only myZoneFragment or updateInfoActivity can
     * be told, and since each constructor sets just one field, the one that built the presenter is
     * served; yiNewNickActivity and yiAboutActivity are never called here.
     */
    public void UploadFile(MultipartBody.Part file){
        yiRxJavaDataImp.uploadFile("1",file,new Observer<ResponseBody>(){
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try
                {
                   String string=responseBody.string();
                    Log.e("tag", "onNext: "+string);
                   YiUploadFileBean yiUploadFileBean =new Gson().fromJson(string, YiUploadFileBean.class);
                   if(myZoneFragment!=null)
                   {
                       myZoneFragment.onScuess(yiUploadFileBean);
                   }else if(updateInfoActivity!=null)
                   {
                       updateInfoActivity.onScuess(yiUploadFileBean);
                   }
                }catch (Exception e)
                {
                    e.printStackTrace();
                    // A body that cannot be read or parsed is reported app-wide through
                    // BaseApp.netErrors(), so the receiver gets neither onScuess nor onFaile in
                    // that case.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if(myZoneFragment!=null)
                {
                    myZoneFragment.onFaile(e.getMessage());
                }else if(updateInfoActivity!=null)
                {
                    updateInfoActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts map to the user list URL through postDatas, which takes no header map, and parses a
     * YiMyPersonalBean. Success and error both go to myZoneFragment only, so this call expects a
     * presenter built with the MyZoneFragment constructor.
     */
    public void postCode(Map<String, Object> map){
        yiRxJavaDataImp.postDatas("https://student.api.school.example/blem/u_list",map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try
                {
                    String responseBody=value.string();
                    YiMyPersonalBean yiMyPersonalBean=(new Gson().fromJson(responseBody,YiMyPersonalBean.class));
                    myZoneFragment.onScuess(yiMyPersonalBean);

                }catch (Exception e)
                {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                myZoneFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Posts profile changes with headers through postData and parses the reply as YiRegistBean.
     * The fragment and update activity share an if/else if, while yiNewNickActivity is checked on
     * its own, so a presenter built for the nickname screen still gets the result.
     */
    public void upload(Map<String, Object> params,Map<String, Object> headers){
        yiRxJavaDataImp.postData("https://student.api.school.example/blem/u_set", headers,params,new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try
                {
                    String responseBody=value.string();
                    YiRegistBean yiRegistBean =(new Gson().fromJson(responseBody,YiRegistBean.class));
                    if(myZoneFragment!=null)
                    {
                        myZoneFragment.onScuess(yiRegistBean);
                    }else if(updateInfoActivity!=null)
                    {
                        updateInfoActivity.onScuess(yiRegistBean);
                    }
                    if(yiNewNickActivity!=null)
                    {
                        yiNewNickActivity.onScuess(yiRegistBean);
                    }
                }catch (Exception e)
                {

                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Error routing mirrors onNext exactly, so the same receiver gets either the bean
                // or the message.
                if(myZoneFragment!=null)
                {
                    myZoneFragment.onFaile(e.getMessage());
                }else if(updateInfoActivity!=null)
                {
                    updateInfoActivity.onFaile(e.getMessage());
                }
                if(yiNewNickActivity!=null)
                {
                    yiNewNickActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Fetches version info with a plain GET that carries no params or headers. YiUpdateBean goes
     * to myZoneFragment and yiAboutActivity, each checked independently rather than through else
     * if.
     */
    public void update(){
        yiRxJavaDataImp.getData("https://dept.api.school.example/ver/android", new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try
                {
                    String responseBody=value.string();
                   YiUpdateBean yiUpdateBean=(new Gson().fromJson(responseBody,YiUpdateBean.class));
                    if(myZoneFragment!=null)
                    {
                        myZoneFragment.onScuess(yiUpdateBean);
                    }
                    if(yiAboutActivity!=null)
                    {
                        yiAboutActivity.onScuess(yiUpdateBean);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors",e.getMessage()+"==========");
                if(myZoneFragment!=null)
                {
                    myZoneFragment.onFaile(e.getMessage());
                }
                if(yiAboutActivity!=null)
                {
                    yiAboutActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
