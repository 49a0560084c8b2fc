/*
 * Loads the user's teacher list for MyTeacherActivity with one POST and checks the raw reply for a
 * session error before parsing it. The body is read once and scanned with fastjson for error_code;
 * only then is it parsed with Gson into YiMyTeacherBean and passed to onScuess. Any exception
 * along the way goes to onError, which reports to the activity's onFaile.
 */
package io.stu.yilong.presenter.YiMyPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yimy.MyTeacherActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiMyTeacherBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiMyTeacherPresenter implements Contracts.BasePresenter {
    
    private YiRxJavaDataImp yiRxJavaDataImp;
    private MyTeacherActivity mMyTeacherActivity;//我的老师界面

    public YiMyTeacherPresenter(MyTeacherActivity mMyTeacherActivity) {
        this.mMyTeacherActivity=mMyTeacherActivity;
        yiRxJavaDataImp=new YiRxJavaDataImp();
    }



    @Override
    public void start() {

    }

    public void postCode(Map<String, Object> map){

        yiRxJavaDataImp.postDatas("https://student.api.school.example/blem/t_list",map,new Observer<ResponseBody>(){
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try
                {
                    String responseString = responseBody.string();
                    // trim strips surrounding whitespace only for the fastjson check, and the
                    // untrimmed string is reused for Gson below, since the body can be read only
                    // once.
                    JSONObject jsonObject = JSONObject.parseObject(responseString.trim());
                    if (jsonObject.containsKey("error_code")) {
                        // The cast expects error_code to arrive as a JSON integer; a quoted string
                        // value would throw ClassCastException, which the catch hands to onError.
                        int error_code = (Integer) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        // error_code -5 sends the user back to the login screen
                        if (error_code == -5) {
                            if(mMyTeacherActivity!=null)
                            {
                                mMyTeacherActivity.startLogin(BaseApp.activity,msg);
                            }
                            // Returning here skips parsing, so a -5 reply never reaches onScuess;
                            // any other error_code falls through and is parsed as an ordinary
                            // teacher list.
                            return;
                        }
                    }
                 String string=responseString;
                    Log.e("tag", "onNext: "+string);
                    YiMyTeacherBean yiMyTeacherBean=(new Gson().fromJson(string,YiMyTeacherBean.class));
                    mMyTeacherActivity.onScuess(yiMyTeacherBean);

                }catch (Exception e)
                {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                mMyTeacherActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
