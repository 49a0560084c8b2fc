/*
 * Posts the live notice request through a YiRxJavaDataImp and passes the result to the fragment
 * given to the constructor. A reply with a negative error_code sends that fragment to login with
 * the server's msg. Other non-empty replies are parsed by Gson into a YiCourseLiveBean. Parse
 * failures go to BaseApp.netErrors, and transport errors go to the fragment's onFaile.
 */
package io.stu.yilong.presenter.YiNewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.newcourse.NewLiveStreamingFragment;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.yinewcourse.YiCourseLiveBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiNewCourseLivePresenter implements Contracts.BasePresenter{

    private YiRxJavaDataImp yiRxJavaDataImp;

    private NewLiveStreamingFragment newLiveStreamingFragment;
    /**
     * The fragment and the data object are both fixed here, and every reply is delivered to this
     * fragment.
     */
    public YiNewCourseLivePresenter(NewLiveStreamingFragment newLiveStreamingFragment) {
        this.newLiveStreamingFragment = newLiveStreamingFragment;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Does the real loading, while the interface's start() stays empty, so callers must invoke
     * starts with headers and params.
     */
    public void starts(Map<String,Object> headers, Map<String,Object> params) {
        yiRxJavaDataImp.postData("https://student.api.eduapp.example/newclass/live_notice", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: "+string);
                    // An empty body is ignored with no callback, so the fragment hears nothing.
                    if (!TextUtils.isEmpty(string)) {
                        // Throws on malformed JSON before Gson is tried
                        JSONObject jsonObject = JSONObject.parseObject(string);
                        // Returning after the login prompt keeps an error reply from being parsed
                        // into a bean. For example, error_code -2 stops here.
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            if (newLiveStreamingFragment != null)
                                newLiveStreamingFragment.startLogin(BaseApp.activity, jsonObject.getString("msg"));
                            return;
                        }
                        // Gson reads the same string again, and fastjson's object is used only for
                        // the error check.
                        YiCourseLiveBean yiCourseLiveBean = new Gson().fromJson(string, YiCourseLiveBean.class);
                        if (newLiveStreamingFragment != null) {
                            newLiveStreamingFragment.onScuess(yiCourseLiveBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read and parse failures are shown as a general network error, not through
                    // onFaile.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors report only the throwable's message to the fragment.
                Log.i("error",e.getMessage() +"==========");
                if (newLiveStreamingFragment != null)
                    newLiveStreamingFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
