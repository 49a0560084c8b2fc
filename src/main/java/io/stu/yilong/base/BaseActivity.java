/*
 * Base for activities. onCreate sets the layout from getActivityLayoutId, binds ButterKnife views,
 * records the activity as BaseApp.activity, then calls initView and initData in that order.
 * Subclasses supply those three hooks. Shared helpers handle the login-expired redirect, network
 * error toasts and finishing on success. The ButterKnife binding is released in onDestroy.
 */
package io.stu.yilong.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.stu.yilong.activity.newyilogin.YiNewLoginActivity;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yiutil.YiToastUtil;

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind and the hooks, because both look up views in
        // it.
        setContentView(getActivityLayoutId());
        mUnbinder = ButterKnife.bind(this);
        // Set on create and again on resume, so it names the screen shown most recently.
        BaseApp.activity = this;
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseApp.activity = this;
    }

    public void showLoading() {
    }

    public void dismissLoading() {
    }

    public void startLogin(Activity context, String msg) {
        // 一个界面的几个请求都报登录失效时只打开一次登录页
        if (context.isFinishing() || context instanceof YiNewLoginActivity) {
            // isFinishing becomes true once the first call has finished context, so later calls
            // for the same screen stop here. The login screen itself is skipped as well.
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        startActivity(new Intent(context, YiNewLoginActivity.class));
        context.finish();
    }

    public void netError(String msg) {
        // A message containing Constants.hostError becomes a generic offline toast; any other
        // message is shown unchanged.
        if (msg != null && msg.contains(Constants.hostError)) {
            YiToastUtil.showText(this, "网络不可用,请检查网络");
        } else {
            YiToastUtil.showText(this, msg);
        }
    }

    /**
     * 提交的结果: 提示 msg, 成功时关闭界面
     */
    protected void finishIfDone(YiRegistBean bean) {
        YiToastUtil.showText(this, bean.getMsg());
        if (bean.getErr() == 0) {
            finish();
        }
    }

    /**
     * 跳转
     */
    protected void goTo(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) mUnbinder.unbind();
    }

    /**
     * 获取布局id
     */
    public abstract int getActivityLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 请求数据
     */
    protected abstract void initData();
}
