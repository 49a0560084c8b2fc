/*
 * Hosts the five bottom tabs and, when a login token is stored, starts two requests: an update
 * check and a student-info fetch. Both results come back through onScuess, which tells them apart
 * by type. A newer version_code opens a dialog. A good student-info reply is saved to preferences
 * under "user_info". With no token the activity sends the user to login and makes no requests, and
 * failures are only logged.
 */
package io.stu.yilong;

import android.app.AlertDialog;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTabHost;

import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.databinding.DialogMsgBinding;
import io.stu.yilong.fragment.BankQuestionFragment;
import io.stu.yilong.fragment.DirectFragment;
import io.stu.yilong.fragment.MainFragment;
import io.stu.yilong.fragment.MyZoneFragment;
import io.stu.yilong.fragment.ProjectFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMainPresenter.YiMainFragmentPresenter;
import io.stu.yilong.presenter.YiNewLogPresenter.YiNewLoginPresenter;
import io.stu.yilong.yibean.YiUpdateBean;
import io.stu.yilong.yibean.yilongnewbean.YiNewLoginBean;
import io.stu.yilong.yiutil.GsonUtil;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiLogUtils;
import io.stu.yilong.yiutil.YiOSUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动页: 首页、我的课程、题库、直播、我的
 */
public class MainActivity extends BaseActivity implements Contracts.BaseView {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // The tab host is set up against R.id.main_content, so each tab's fragment is shown in
        // that container; the tabs appear in the order they are added.
        FragmentTabHost tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.main_content);
        tabHost.addTab(tabHost.newTabSpec("main").setIndicator("首页"), MainFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("project").setIndicator("我的课程"), ProjectFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("bank").setIndicator("题库"), BankQuestionFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("direct").setIndicator("直播"), DirectFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("my").setIndicator("我的"), MyZoneFragment.class, null);
    }

    @Override
    protected void initData() {
        String token = SharedPreferencesUtil.getInstance(this).getSP("token");
        // An empty or missing token stops here, before either presenter is created.
        if (TextUtils.isEmpty(token)) {
            startLogin(this, "请先登录");
            return;
        }
        // The result arrives in onScuess as a YiUpdateBean.
        new YiMainFragmentPresenter(this).update();
        Map<String, Object> head = new HashMap<>();
        // The raw stored token is sent as the Authorization value, with no prefix added.
        head.put("Authorization", token);
        Map<String, Object> par = new HashMap<>();
        // term_type is 3 when YiOSUtil.isPad reports a tablet and 4 otherwise.
        par.put("term_type", YiOSUtil.isPad(this) ? 3 : 4);
        new YiNewLoginPresenter(this).stuInfo(head, par);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiUpdateBean) {
            YiUpdateBean.InfoBean info = ((YiUpdateBean) o).getInfo();
            // The dialog opens only when the server's version_code is strictly greater than the
            // installed one; for example 12 against 12 shows nothing. A null info is skipped.
            if (info != null && info.getVersion_code() > YiOSUtil.versionCode(this)) {
                DialogMsgBinding binding = DialogMsgBinding.inflate(getLayoutInflater());
                binding.setTitle("发现新版本 " + info.getVersion());
                binding.setMsg(info.getContent());
                // Applies the title and msg values to the views now, so the dialog shows them as
                // soon as it opens.
                binding.executePendingBindings();
                AlertDialog dialog = new AlertDialog.Builder(this).setView(binding.getRoot()).show();
                // The listener is set after show() because it needs the returned dialog to dismiss
                // it.
                binding.enter.setOnClickListener(v -> dialog.dismiss());
            }
        } else if (o instanceof YiNewLoginBean) {
            YiNewLoginBean bean = (YiNewLoginBean) o;
            // The info is saved only when err is 0 and data is present; any other reply leaves the
            // stored "user_info" unchanged.
            if (bean.getErr() == 0 && bean.getData() != null) {
                //保存用户个人信息到本地
                SharedPreferencesUtil.getInstance(this).putSP("user_info", GsonUtil.toJsonStr(bean.getData()));
            }
        }
    }

    @Override
    public void onFaile(String error) {
        // A failure from either request is only logged; nothing is shown to the user.
        YiLogUtils.e(error);
    }
}
