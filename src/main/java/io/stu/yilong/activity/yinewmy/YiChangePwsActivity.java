/*
 * Changes the password using the old and new values. The submit button runs check(), then
 * RegistActivity.pwsOk on the new and confirm fields, then submit(). submit() hashes both
 * passwords with MD5 and sends them with the auth header, and a reply with err 0 closes the
 * screen. The fields and the check and submit methods are protected so YiNewUpdatePwsActivity can
 * reuse the screen with its own validation and request.
 */
package io.stu.yilong.activity.yinewmy;

import android.text.TextUtils;
import android.widget.EditText;

import io.stu.yilong.R;
import io.stu.yilong.activity.yilogin.RegistActivity;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.RegisterPresenter.YiForgetPwsPresenter;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiMD5Utils;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码: 原密码 + 新密码
 */
public class YiChangePwsActivity extends BaseActivity implements Contracts.BaseView {
    /**
     * Protected so the subclass can hide or read these fields.
     */
    protected EditText oldPws;
    protected EditText newPws;
    protected EditText sureNewPws;
    private YiForgetPwsPresenter yiForgetPwsPresenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_change_pws;
    }

    @Override
    protected void initView() {
        oldPws = findViewById(R.id.old_pws);
        newPws = findViewById(R.id.new_pws);
        sureNewPws = findViewById(R.id.sure_new_pws);
        findViewById(R.id.btSubmit).setOnClickListener(v -> {
            // The && short-circuits, so pwsOk is never evaluated while the old-password check
            // fails.
            if (check() && RegistActivity.pwsOk(this, newPws, sureNewPws)) submit();
        });
        // Opens the set-new-password screen for when the old password is forgotten.
        findViewById(R.id.forget_old).setOnClickListener(v -> goTo(YiNewUpdatePwsActivity.class));
    }

    @Override
    protected void initData() {
        yiForgetPwsPresenter = new YiForgetPwsPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        yiForgetPwsPresenter.stop();
    }

    protected boolean check() {
        // length() counts the raw text, so spaces alone pass this check.
        if (oldPws.length() == 0) {
            YiToastUtil.showText(this, "请输入原密码");
            return false;
        }
        return true;
    }

    protected void submit() {
        Map<String, Object> map = new HashMap<>();
        // Values are hashed without trimming, so leading or trailing spaces become part of the
        // hash.
        map.put("old_pass", YiMD5Utils.MD5(oldPws.getText().toString()));
        map.put("pass", YiMD5Utils.MD5(newPws.getText().toString()));
        Map<String, Object> headmap = new HashMap<>();
        headmap.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        yiForgetPwsPresenter.updatePws(map, headmap);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiRegistBean) {
            YiRegistBean bean = (YiRegistBean) o;
            // Shows data when it is non-empty, else msg. Only err 0 closes the screen; on failure
            // the typed values stay in place.
            YiToastUtil.showText(this, TextUtils.isEmpty(bean.getData()) ? bean.getMsg() : bean.getData());
            if (bean.getErr() == 0) finish();
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
