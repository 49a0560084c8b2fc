/*
 * Requests agreement sign info through YiRxJavaDataImp and passes the Gson-mapped
 * YiNewAgreementBean to YiAgreementActivity's onScuess, or the error message to its onFaile.
 * Unlike the order presenter, it does no error_code check and keeps no subscriptions.
 */
package io.stu.yilong.presenter.YiNewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.activity.yinewmy.YiAgreementActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.yinewcourse.YiNewAgreementBean;

import java.util.Map;

import okhttp3.ResponseBody;

public class YiNewAgreementPresenter implements Contracts.BasePresenter {

    private YiRxJavaDataImp yiRxJavaDataImp;
    /**
     * Set once by the constructor; the null checks in the callbacks cover a presenter built with a
     * null activity.
     */
    private final YiAgreementActivity yiAgreementActivity;

    public YiNewAgreementPresenter(YiAgreementActivity yiAgreementActivity) {
        this.yiAgreementActivity = yiAgreementActivity;
        yiRxJavaDataImp = new YiRxJavaDataImp();
    }

    @Override
    public void start() {

    }


    /**
     * Each call issues a new request; results from overlapping calls reach the activity in arrival
     * order.
     */
    public void starts(Map<String, Object> headers, Map<String, Object> params) {
        String url = "https://student.api.school-app.example/agreement/agree_sign_info";
        yiRxJavaDataImp.getData(url, headers, params, new Observer<ResponseBody>() {
            // The Disposable is not stored, so this presenter has nothing to cancel the request
            // with.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String strData = value.string();
                    Log.e("tag", "onNext: " + strData);
                    // An empty body produces no callback at all, neither onScuess nor onFaile.
                    if (!TextUtils.isEmpty(strData)) {
                        // The parsed object is discarded; the call rejects non-JSON text by
                        // throwing into the catch, so Gson is reached only for text fastjson
                        // accepts.
                        JSONObject.parseObject(strData);
                        YiNewAgreementBean yiNewAgreementBean = new Gson().fromJson(strData, YiNewAgreementBean.class);
                        if (yiAgreementActivity != null) {
                            yiAgreementActivity.onScuess(yiNewAgreementBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (yiAgreementActivity != null) {
                    yiAgreementActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                //请求完成
            }
        });
    }
}
