/*
 * Reuses the registration form and its phone, code and password checks. Its initData sets the
 * title, hides the project spinner and creates YiForgetPwsPresenter. getCode and submit are
 * overridden to call that presenter. The base presenter is never made here, so no project list
 * loads and no pid is sent.
 */
package io.stu.yilong.activity.yilogin;

import android.view.View;
import android.widget.TextView;

import io.stu.yilong.R;
import io.stu.yilong.presenter.RegisterPresenter.YiForgetPwsPresenter;

import java.util.Map;

/**
 * 忘记密码(旧版): 与注册页相同的输入, 没有报考项目
 */
public class ForgetPwActivity extends RegistActivity {
    private YiForgetPwsPresenter yiForgetPwsPresenter;

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("找回密码");
        // Hidden because this submit never reads the spinner or the project list.
        spinner.setVisibility(View.GONE);
        yiForgetPwsPresenter = new YiForgetPwsPresenter(this);
    }

    @Override
    protected void getCode(Map<String, Object> map) {
        // The map holds only "phone", put there by the base click handler.
        yiForgetPwsPresenter.getCode(map);
    }

    @Override
    protected void submit(Map<String, Object> map) {
        // The map holds phone, code and the MD5 of the new password, built by the base submit
        // button.
        yiForgetPwsPresenter.forgetPws(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        yiForgetPwsPresenter.stop();
    }
}
