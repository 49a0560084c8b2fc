/*
 * Abstract fragment base. Its onCreateView inflates the subclass layout, binds ButterKnife views
 * and stores the host activity in BaseApp.activity. It then runs initView, a configuration reset,
 * status bar styling, an optional progress bar lookup and finally initData. Both hooks therefore
 * see bound views, and initView always precedes initData. The binding is released in onDestroy,
 * and the helpers cover login redirects, error toasts and push-alias removal.
 */
package io.stu.yilong.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDailog;
import com.gyf.barlibrary.ImmersionBar;

import io.stu.yilong.R;
import io.stu.yilong.activity.newyilogin.YiNewLoginActivity;
import io.stu.yilong.yipush.TagAliasOperatorHelper;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

public abstract class BaseFragment extends Fragment {
    private int action;

    private boolean isAliasAction;

    private LoadingDailog.Builder loadBuilder;

    private PopupWindow loading;

    private LoadingDailog loadingDailog;

    protected ProgressBar mProgressBar;

    protected boolean mflag = false;

    private Unbinder mUnbinder;

    public void showLoading() {
    }

    public void dismissLoading() {
    }

    public void startLogin(Activity context, String msg) {
        // 一个界面的几个请求都报登录失效时只打开一次登录页
        if (context.isFinishing() || context instanceof YiNewLoginActivity) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        startActivity(new Intent(context, YiNewLoginActivity.class));
        // Finishing the caller is what makes isFinishing true for the next call from the same
        // screen. Later expired-session errors there then return early instead of opening a second
        // login page.
        context.finish();
    }

    public void netError(String msg) {
        // A null message falls to the else branch. A message containing the hostError keyword,
        // such as one that mentions the API host, is replaced by a fixed network-unavailable text.
        if (msg != null && msg.contains(Constants.hostError)) {
            YiToastUtil.showText(getContext(), "网络不可用,请检查网络");
        } else {
            YiToastUtil.showText(getContext(), msg);
        }

    }

    public void clearAlias() {
        String alias = SharedPreferencesUtil.getInstance(getContext()).getSP("phone");
        if (!TextUtils.isEmpty(alias)) {
            // 删除别名
            action = 3;
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = action;
            // The shared sequence is incremented before handleAction, so each alias request is
            // passed a new sequence number.
            TagAliasOperatorHelper.sequence++;
            isAliasAction = true;
            tagAliasBean.alias = alias;
            tagAliasBean.isAliasAction = isAliasAction;
            TagAliasOperatorHelper.getInstance().handleAction(getContext(), TagAliasOperatorHelper.sequence, tagAliasBean);

        }
        // This runs even when no phone alias was stored. It also runs only after the alias has
        // been read, since clearing first would leave nothing to delete.
        SharedPreferencesUtil.getInstance(getContext()).clear();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(getFragmentLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        BaseApp.activity = getActivity();
        initView(view);
        // A default Configuration has a font scale of 1.0, so updating the resources with it makes
        // text render at default size whatever the system font setting is.
        Resources resources = getContext().getResources();//资源
        Configuration config = new Configuration(); //配置
        config.setToDefaults();//设置默认
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .transparentNavigationBar()
                .fitsSystemWindows(true)
                .fullScreen(false)      //有导航栏的情况下，activity全屏显示，也就是activity最下面被导航栏覆盖，不写默认非全屏
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                .init();
        // mflag is false unless a subclass sets it before this runs; such a subclass also
        // overrides getProgressId.
        if (mflag) {
            initProgressBar(view);
        }
        initData();
        return view;
    }

    protected void initProgressBar(View view) {
        mProgressBar = view.findViewById(getProgressId());
    }

    /**
     * 跳转
     * * @param clazz
     */
    protected void goTo(Class clazz) {
        Intent intent = new Intent(getContext(), clazz);
        startActivity(intent);
    }

    /**
     * The default id is 0; subclasses that enable mflag override this so initProgressBar can find
     * their progress bar.
     */
    protected int getProgressId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView ever bound its views.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    /**
     * 获取布局id
     *
     * @return
     */
    public abstract int getFragmentLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initView(View view);

    /**
     * 请求数据
     */
    protected abstract void initData();
}
