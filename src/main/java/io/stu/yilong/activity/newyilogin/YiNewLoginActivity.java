/*
 * Signs a user in with phone number and password, then routes them onward. login checks the input,
 * builds the request map and calls the presenter. onScuess receives the YiNewLoginBean, saves the
 * session fields and user details in shared preferences, and sets the push alias to the phone
 * number. It then opens either the interest picker or the home screen. The other buttons only open
 * the register, password reset, agreement and web view screens.
 */
package io.stu.yilong.activity.newyilogin;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;

import cn.jpush.android.api.JPushInterface;
import io.stu.yilong.R;
import io.stu.yilong.activity.yihome.HomeActivity;
import io.stu.yilong.activity.yinewmy.YiUserAgreementActivity;
import io.stu.yilong.activity.yinewmy.YiWebViewActivity;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.base.Constants;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewLogPresenter.YiNewLoginPresenter;
import io.stu.yilong.yibean.yilongnewbean.YiNewLoginBean;
import io.stu.yilong.yipush.TagAliasOperatorHelper;
import io.stu.yilong.yiutil.GsonUtil;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiMD5Utils;
import io.stu.yilong.yiutil.YiOSUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 新版登录: 手机号和密码
 */
public class YiNewLoginActivity extends BaseActivity implements Contracts.BaseView {
    private EditText accountNumber;
    private EditText passwordNumber;
    private YiNewLoginPresenter yiNewLoginPresenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        accountNumber = findViewById(R.id.account_number);
        passwordNumber = findViewById(R.id.password_number);
        findViewById(R.id.rl_login).setOnClickListener(v -> login());
        findViewById(R.id.im_delete).setOnClickListener(v -> accountNumber.setText(""));
        findViewById(R.id.register).setOnClickListener(v -> goTo(YiNewRegistActivity.class));
        findViewById(R.id.forget_paw).setOnClickListener(v -> goTo(YiNewPwsForgetActivity.class));
        findViewById(R.id.fuwu).setOnClickListener(v -> goTo(YiUserAgreementActivity.class));
        findViewById(R.id.yinsi).setOnClickListener(v -> goTo(YiWebViewActivity.class));
        //显示或隐藏密码
        CheckBox chPws = findViewById(R.id.ch_pws);
        chPws.setOnCheckedChangeListener((buttonView, isChecked) -> {
            passwordNumber.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            chPws.setBackgroundResource(isChecked ? R.mipmap.yan : R.mipmap.yan_nor);
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the text.
            passwordNumber.setSelection(passwordNumber.length());
        });
    }

    @Override
    protected void initData() {
        yiNewLoginPresenter = new YiNewLoginPresenter(this);
    }

    public void login() {
        String phone = accountNumber.getText().toString();
        String psw = passwordNumber.getText().toString();
        // The phone is checked against Constants.regExp first; only after that passes is the
        // password checked for being empty.
        if (!phone.matches(Constants.regExp)) {
            YiToastUtil.showText(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            YiToastUtil.showTextCenter(this, "请输入密码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", 1);
        // The password reaches the server through YiMD5Utils.MD5, not as typed.
        map.put("pass", YiMD5Utils.MD5(psw));
        // The push registration id and the device kind travel with the credentials; the kind is 3
        // when YiOSUtil.isPad is true and 4 otherwise.
        map.put("info", JPushInterface.getRegistrationID(this));
        map.put("term_type", YiOSUtil.isPad(this) ? 3 : 4);
        map.put("is_agree_sign", 1);
        // The loading dialog stays up until a YiNewLoginBean reply or onFaile dismisses it.
        showLoading();
        yiNewLoginPresenter.starts(map);
    }

    @Override
    public void onScuess(Object object) {
        // Replies of any other type return here, before the loading dialog is dismissed.
        if (!(object instanceof YiNewLoginBean)) {
            return;
        }
        dismissLoading();
        YiNewLoginBean bean = (YiNewLoginBean) object;
        YiNewLoginBean.DataBean data = bean.getData();
        if (bean.getErr() != 0 || data == null) {
            YiToastUtil.showText(this, bean.getMsg());
            return;
        }
        // The session is written before any next screen starts, because later screens read it from
        // shared preferences. For example, YiNewInterestedActivity sends "token" and pre-checks
        // its rows from "inte_pid".
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(this);
        sp.putSP("is_help", data.getIs_help());
        sp.putSP("is_stu", data.getIs_stu());
        sp.putSP("user_info", GsonUtil.toJsonStr(data));
        sp.putSP(Constants.SHOWdirect, data.getFagliv() + "");
        sp.putSP("token", data.getToken());
        sp.putSP("phone", data.getUser().getStu_phone());
        sp.putSP("stu_id", data.getUser().getStu_id() + "");
        sp.putSP("inte_pid", data.getLike_pid() + "");
        // "inte_pid" and "like_list" are the keys YiNewInterestedActivity reads and overwrites, so
        // its checkboxes start from what the server returned here.
        sp.putSP("like_list", new Gson().toJson(data.getP_list()));
        //设置极光别名
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
        // The push alias is the same phone number stored under "phone".
        tagAliasBean.alias = data.getUser().getStu_phone();
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 0, tagAliasBean);
        // The user goes to the interest picker only when all three conditions hold: is_stu is 2,
        // there are no orders, and is_select is 1. Type 1 makes that screen open home after
        // saving.
        if (data.getIs_stu() == 2 && data.getCount_order() == 0 && data.getIs_select() == 1) {
            // 新用户先选择感兴趣的项目
            startActivity(new Intent(this, YiNewInterestedActivity.class).putExtra("type", 1));
            return;
        }
        Intent intent = new Intent(this, HomeActivity.class);
        // A user with is_stu 2 and at least one order opens home with type 3; any other user opens
        // it with no type.
        if (data.getIs_stu() == 2 && data.getCount_order() > 0) {
            intent.putExtra("type", 3);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        netError(msg);
    }
}
