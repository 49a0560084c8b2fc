/*
 * Application object holding process-wide statics: the app context, the screen last created or
 * resumed, and a WeChat API handle registered with Constants.APP_ID in onCreate.
 */
package io.stu.yilong.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.stu.yilong.yiutil.YiToastUtil;

public class BaseApp extends Application {
    public static Context mContext;
    //当前界面,登录失效时由它跳转登录
    public static Activity activity;
    private static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        wxApi = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        wxApi.registerApp(Constants.APP_ID);
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }

    //返回的数据无法解析
    public static void netErrors() {
        // Uses mContext, so it works only after onCreate has run.
        YiToastUtil.showText(mContext, "网络异常,请稍后重试");
    }
}
