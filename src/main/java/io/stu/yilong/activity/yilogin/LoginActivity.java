/*
 * Collects a phone number and password, validates them, hashes the password with MD5 and passes
 * both to YiLoginPresenter, which reports back through onScuess or onFaile. On a successful result
 * the student id, token and phone are saved in shared preferences and a local broadcast receiver
 * is registered. The saved phone is then read back and set as the push alias through
 * TagAliasOperatorHelper, and HomeActivity replaces this screen. initData queries the current
 * alias and creates the map and presenter that login() depends on. Clicks on the login button, the
 * clear icon and the navigation links reach onViewClicked through LoginActivity_ViewBinding.
 */
package io.stu.yilong.activity.yilogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.gyf.barlibrary.ImmersionBar;

import io.stu.yilong.R;
import io.stu.yilong.activity.yihome.HomeActivity;
import io.stu.yilong.activity.yinewmy.YiUserAgreementActivity;
import io.stu.yilong.activity.yinewmy.YiWebViewActivity;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.base.LoginBean;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiLoginPresenter.YiLoginPresenter;
import io.stu.yilong.yipush.ExampleUtil;
import io.stu.yilong.yipush.TagAliasOperatorHelper;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiLogUtils;
import io.stu.yilong.yiutil.YiMD5Utils;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LoginActivity extends BaseActivity implements Contracts.BaseView {
    /**
     * Copied into each TagAliasBean this class builds; both initData and onScuess set it to true
     * before building the bean.
     */
    private boolean isAliasAction;

    // 当前命令
    private int action;
    /**
     * Holds the phone number read back from preferences after a successful login, which becomes
     * the alias value.
     */
    private String alias;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.account_img)
    ImageView accountImg;
    @BindView(R.id.account_number)
    EditText accountNumber;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.password_img)
    ImageView passwordImg;
    @BindView(R.id.password_number)
    EditText passwordNumber;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.login_check)
    CheckBox loginCheck;
    @BindView(R.id.password_remember)
    TextView passwordRemember;
    @BindView(R.id.login_auto)
    CheckBox loginAuto;
    @BindView(R.id.rl_check)
    RelativeLayout rlCheck;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    /**
     * One map is reused across attempts; each login() overwrites the "phone" and "pass" keys, so
     * values from an earlier attempt never linger.
     */
    private Map<String, Object> loginMap;
    private YiLoginPresenter yiLoginPresenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()                           //状态栏透明
                .transparentNavigationBar()                       //导航栏透明
                .statusBarDarkFont(true)                          //状态栏字体是深色，不写默认为亮色
                .statusBarColor(R.color.white)
                .init();
        //显示或隐藏密码
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The check state drives both the text masking and the eye icon, so the two stay
                // in step.
                if (isChecked) {
                    //显示密码
                    passwordNumber.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    //隐藏密码
                    passwordNumber.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                // Places the cursor after the last character so typing continues at the end after
                // the toggle.
                passwordNumber.setSelection(passwordNumber.getText().length());
            }
        });
    }

    @BindView(R.id.im_delete)
    ImageView imDelete;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.forget_paw)
    TextView forget_paw;
    @BindView(R.id.yinsi)
    TextView yinsi;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.zun)
    TextView zun;
    @BindView(R.id.fuwu)
    TextView fuwu;


    @Override
    protected void initData() {
        // Builds a GET request for the current alias with sequence 0; its result is handled inside
        // TagAliasOperatorHelper, not in this class.
        action = TagAliasOperatorHelper.ACTION_GET;
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;
        isAliasAction = true;
        tagAliasBean.isAliasAction = isAliasAction;
        //设置alias
        TagAliasOperatorHelper.getInstance().handleAction(LoginActivity.this, 0, tagAliasBean);

        // login() writes to this map and calls the presenter, so both must exist before the first
        // click; passing this makes the activity the view that receives onScuess and onFaile.
        loginMap = new HashMap<>();
        yiLoginPresenter = new YiLoginPresenter(this);
    }

    private MessageReceiver mMessageReceiver;

    /**
     * Registers with LocalBroadcastManager, so only in-process broadcasts carrying this action
     * reach MessageReceiver; it is called from onScuess on each successful login.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    private String getInPutAlias() {
        // Reads the phone that onScuess stored just before; empty and missing values both become
        // null, so callers test a single case.
        String alias = SharedPreferencesUtil.getInstance(this).getSP("phone");
        Log.e("tag", "getInPutAlias: " + alias);
        if (TextUtils.isEmpty(alias)) {
            return null;
        }
        return alias;
    }

    //选择星座
    public void onConstellationPicker() {
        // The two arrays list the same twelve signs in the same order, so a picked index means the
        // same sign in either language.
        boolean isChinese = Locale.getDefault().getDisplayLanguage().contains("中文");
        String[] data = isChinese ? new String[]{"水瓶座", "双鱼座", "白羊", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手", "摩羯座"}
                : new String[]{"Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"};
        SinglePicker<String> picker = new SinglePicker<>(this, data);
        picker.setCanLoop(false);
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(1);
        picker.setTitleText(isChinese ? "请选择" : "Please pick");
        picker.setTitleTextColor(0xFF999999);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(0xFF33B5E5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF33B5E5);
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(0xFFEE0000);
        picker.setUnSelectedTextColor(0xFF999999);
        picker.setWheelModeEnable(false);
        LineConfig config = new LineConfig();
        config.setColor(Color.BLACK);
        config.setAlpha(120);
        picker.setLineConfig(config);
        picker.setItemWidth(320);
        picker.setBackgroundColor(0xFFE1E1E1);
        // Preselects index 1, the second entry in either array.
        picker.setSelectedIndex(1);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // A pick only shows a toast with its index and text; nothing is stored.
                Toast.makeText(LoginActivity.this, "index=" + index + ", item=" + item, Toast.LENGTH_SHORT).show();
            }
        });
        picker.show();
    }

    @OnClick({R.id.rl_login, R.id.im_delete, R.id.forget_paw, R.id.yinsi, R.id.register, R.id.fuwu})
    public void onViewClicked(View view) {
        // The ids handled here must match the ones given click listeners in
        // LoginActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.rl_login:
                login();
                break;
            case R.id.im_delete:
                // Clears only the account field; the password is left as typed.
                accountNumber.setText("");
                break;
            case R.id.forget_paw:
                goTo(ForgetPwActivity.class);
                break;
            case R.id.yinsi:
                goTo(YiWebViewActivity.class);
                break;
            case R.id.register:
                // 导航至注册页面
                goTo(RegistActivity.class);
                break;
            case R.id.fuwu:
                // 导航至用户协议页面
                goTo(YiUserAgreementActivity.class);
                break;
        }
    }

    //手机号密码登录
    public void login() {
        String account = accountNumber.getText().toString();
        String psw = passwordNumber.getText().toString();
        if (TextUtils.isEmpty(account)) {
            YiToastUtil.showText(BaseApp.mContext, "请输入正确的手机号");
            return;
        }
        // Requires exactly 11 digits starting with 1: "13800000000" passes, while "1380000000" (10
        // digits) or "23800000000" fails with the same message as an empty field.
        if (!account.matches("^(1)\\d{10}$")) {
            YiToastUtil.showText(BaseApp.mContext, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            YiToastUtil.showTextCenter(LoginActivity.this, "请输入密码");
            return;
        }
        // Only the MD5 hash goes into the map under "pass"; the typed password is not placed in
        // the request.
        String pass = YiMD5Utils.MD5(psw);
        loginMap.put("phone", account);
        loginMap.put("pass", pass);
        // The loading indicator shown here is dismissed in onScuess when a LoginBean arrives, and
        // in onFaile.
        showLoading();
        yiLoginPresenter.starts(loginMap);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof LoginBean) {
            LoginBean loginBean = (LoginBean) o;
            dismissLoading();
            // err 0 means success; any other value shows the server's message. With err 0 but a
            // null info, nothing further happens and the screen stays open.
            if (loginBean.getErr() == 0) {
                LoginBean.InfoBean info = loginBean.getInfo();
                if (info != null) {
                    int stu_id = info.getStu_id();
                    // The int id is stored as a string by concatenation, for example 42 becomes
                    // "42".
                    SharedPreferencesUtil.getInstance(LoginActivity.this).putSP("stu_id", "" + stu_id);
                    String token = loginBean.getToken();
                    SharedPreferencesUtil.getInstance(LoginActivity.this).putSP("token", token);
                    String stu_phone = info.getStu_phone();
                    SharedPreferencesUtil.getInstance(LoginActivity.this).putSP("phone", stu_phone);
                    // The receiver is registered before the alias check, so it is registered even
                    // when the method returns early below.
                    registerMessageReceiver();  //注册广播

                    alias = getInPutAlias();//设置极光别名
                    // An empty phone from the server ends the method here, without setting the
                    // alias or opening HomeActivity.
                    if (TextUtils.isEmpty(alias)) {
                        return;
                    }
                    isAliasAction = true;
                    // Switches from the GET issued in initData to a SET carrying the alias; the
                    // application context is passed because this activity finishes right after.
                    action = TagAliasOperatorHelper.ACTION_SET;
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.action = action;
                    if (isAliasAction) {
                        tagAliasBean.alias = alias;
                    }
                    tagAliasBean.isAliasAction = isAliasAction;
                    //设置alias
                    TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 0, tagAliasBean);

                    Log.e("tag", "initData: " + alias + "==" + TagAliasOperatorHelper.sequence);

                    // Finishing after starting HomeActivity keeps the back button from returning
                    // to the login screen.
                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                    LoginActivity.this.finish();
                }
            } else {
                YiToastUtil.showText(LoginActivity.this, "" + loginBean.getMsg());
            }
        }
    }


    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("tag", "onReceive: " + intent.getAction());
                // Only intents with the action registered in registerMessageReceiver are read; the
                // extras line is appended only when ExampleUtil reports the text as non-empty, and
                // any exception is swallowed.
                if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                    String message = intent.getStringExtra("message");
                    String extras = intent.getStringExtra("extras");
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + message + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    protected void onDestroy() {
        //注销广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void onFaile(String msg) {
        // Logs the message, hides the loading indicator started in login(), then hands the message
        // to netError.
        YiLogUtils.e(msg);
        dismissLoading();
        netError(msg);
    }
}
