/*
 * Registers a user. On open it starts YiRegistPresenter, and onScuess fills the spinner from a
 * YiProjectBean reply. The code button checks only the phone. The submit button checks phone, code
 * and password in that order, then calls submit with the selected project's id. getCode and submit
 * are protected hooks, so a subclass can route the same form to another presenter. A YiRegistBean
 * reply finishes the screen when err is 0.
 */
package io.stu.yilong.activity.yilogin;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.base.Constants;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.RegisterPresenter.YiRegistPresenter;
import io.stu.yilong.yibean.YiProjectBean;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.YiSmsBean;
import io.stu.yilong.yibean.yinewcourse.YiNewClassBean;
import io.stu.yilong.yiutil.YiMD5Utils;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册页面(旧版): 选择报考项目, 手机号和短信验证码, 设置密码
 */
public class RegistActivity extends BaseActivity implements Contracts.BaseView {
    /**
     * These fields are protected so ForgetPwActivity can use the same views.
     */
    protected EditText etAccount;
    protected EditText etCheckCode;
    protected EditText newPws;
    protected EditText sureNewPws;
    protected Spinner spinner;
    /**
     * Appended from the YiProjectBean reply in the same order as the spinner's names, so a spinner
     * position indexes this list.
     */
    private final List<YiNewClassBean.DataBean> projects = new ArrayList<>();
    private YiRegistPresenter yiRegistPresenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initView() {
        etAccount = findViewById(R.id.etAccount);
        etCheckCode = findViewById(R.id.etCheckCode);
        newPws = findViewById(R.id.new_pws);
        sureNewPws = findViewById(R.id.sure_new_pws);
        spinner = findViewById(R.id.spinner);
        // The code request checks only the phone number and sends it under "phone".
        findViewById(R.id.tvCheckCode).setOnClickListener(v -> {
            if (phoneOk()) {
                Map<String, Object> map = new HashMap<>();
                map.put("phone", etAccount.getText().toString());
                getCode(map);
            }
        });
        // The checks run in order, and the first failing one shows its toast and stops the submit.
        findViewById(R.id.btSubmit).setOnClickListener(v -> {
            if (!phoneOk()) return;
            if (etCheckCode.length() == 0) {
                YiToastUtil.showText(this, "请输入验证码");
                return;
            }
            if (!pwsOk(this, newPws, sureNewPws)) return;
            Map<String, Object> map = new HashMap<>();
            map.put("phone", etAccount.getText().toString());
            map.put("code", etCheckCode.getText().toString());
            // The password is sent as its MD5 hash under "pass"; the confirmation field is only
            // compared, never sent.
            map.put("pass", YiMD5Utils.MD5(newPws.getText().toString()));
            submit(map);
        });
    }

    @Override
    protected void initData() {
        yiRegistPresenter = new YiRegistPresenter(this);
        yiRegistPresenter.start();
    }

    /**
     * Hook for the code request; ForgetPwActivity replaces it.
     */
    protected void getCode(Map<String, Object> map) {
        yiRegistPresenter.getCode(map);
    }

    protected void submit(Map<String, Object> map) {
        // An empty list means no project reply has arrived, so the request is not sent.
        if (projects.isEmpty()) {
            YiToastUtil.showText(this, "请选择报考项目");
            return;
        }
        // The selected spinner position picks the project whose id goes in as "pid".
        map.put("pid", projects.get(spinner.getSelectedItemPosition()).getId());
        yiRegistPresenter.starts(map);
    }

    private boolean phoneOk() {
        String phone = etAccount.getText().toString();
        // An empty phone gets its own message before the format check.
        if (phone.length() == 0) {
            YiToastUtil.showText(this, "请输入手机号");
            return false;
        }
        // The whole string must match Constants.regExp, because String.matches tests the full
        // input.
        if (!phone.matches(Constants.regExp)) {
            YiToastUtil.showText(this, "手机号格式不正确");
            return false;
        }
        return true;
    }

    /** 密码 6-16 位, 两次输入一致 */
    public static boolean pwsOk(Context context, EditText pws, EditText surePws) {
        String pass = pws.getText().toString();
        // Length counts chars, inclusive of both ends: 5 fails, 6 and 16 pass, 17 fails.
        if (pass.length() < 6 || pass.length() > 16) {
            YiToastUtil.showText(context, "密码格式不正确");
            return false;
        }
        // Compared only after the length check, so a short password reports the format error
        // first.
        if (!pass.equals(surePws.getText().toString())) {
            YiToastUtil.showText(context, "两次输入的密码不一致");
            return false;
        }
        return true;
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiProjectBean) {
            List<YiNewClassBean.DataBean> data = ((YiProjectBean) o).getData();
            // A reply with null data leaves the spinner and the project list unchanged.
            if (data == null) return;
            projects.addAll(data);
            List<String> names = new ArrayList<>();
            for (YiNewClassBean.DataBean bean : data) names.add(bean.getName());
            spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        } else if (o instanceof YiSmsBean) {
            YiToastUtil.showText(this, ((YiSmsBean) o).getMsg());
        } else if (o instanceof YiRegistBean) {
            YiRegistBean bean = (YiRegistBean) o;
            // A non-empty data string is shown; otherwise msg is shown.
            YiToastUtil.showText(this, TextUtils.isEmpty(bean.getData()) ? bean.getMsg() : bean.getData());
            // The screen closes only when err is 0; on any other code the form stays for another
            // try.
            if (bean.getErr() == 0) finish();
        }
    }

    @Override
    public void onFaile(String error) {
        // Network failures go to the base class's netError.
        netError(error);
    }
}
