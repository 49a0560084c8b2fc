/*
 * Reuses the change-password screen to set a new password without the old one. It hides the
 * old-password field and the forget link, makes check() always pass, and sends the logged-in
 * phone, both hashed passwords and type 1 to forgetPws. The reply is handled by the inherited
 * onScuess.
 */
package io.stu.yilong.activity.yinewmy;

import android.view.View;

import io.stu.yilong.R;
import io.stu.yilong.presenter.YiNewLogPresenter.YiNewLoginPresenter;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiMD5Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置新密码(新版): 已登录的手机号 + 新密码, 走找回密码接口
 */
public class YiNewUpdatePwsActivity extends YiChangePwsActivity {
    private YiNewLoginPresenter yiNewLoginPresenter;

    @Override
    protected void initData() {
        // Hidden because the overridden check() no longer reads it.
        oldPws.setVisibility(View.GONE);
        findViewById(R.id.forget_old).setVisibility(View.GONE);
        yiNewLoginPresenter = new YiNewLoginPresenter(this);
    }

    @Override
    protected boolean check() {
        // The parent's click handler still runs pwsOk on the new and confirm fields after this.
        return true;
    }

    @Override
    protected void submit() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", SharedPreferencesUtil.getInstance(this).getSP("phone"));
        map.put("pass", YiMD5Utils.MD5(newPws.getText().toString()));
        // Both hashes are sent, and they are hashed the same way as in the parent, untrimmed.
        map.put("pass1", YiMD5Utils.MD5(sureNewPws.getText().toString()));
        map.put("type", 1);
        yiNewLoginPresenter.forgetPws(map);
    }
}
