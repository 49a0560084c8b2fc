/*
 * Drives a password-reset screen: the user enters a phone number, asks for an SMS code, types a
 * new password twice, and on success is logged in automatically and sent onward. Clicks and text
 * changes call into YiNewLoginPresenter, and every result comes back through onScuess, which tells
 * the three flows apart by the type of bean it receives: registration check, password change or
 * login. The account must be confirmed as existing before getVerf sends the code request and the
 * resend countdown starts. A successful password change calls getLogin with the new password, and
 * a successful login stores the returned profile in SharedPreferences, sets the JPush alias and
 * picks the next screen.
 */
package io.stu.yilong.activity.newyilogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import io.stu.yilong.R;
import io.stu.yilong.activity.yihome.HomeActivity;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.base.Constants;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewLogPresenter.YiNewLoginPresenter;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.yilongnewbean.YiNewLoginBean;
import io.stu.yilong.yibean.yinewcourse.YiHasRegistBean;
import io.stu.yilong.yipush.ExampleUtil;
import io.stu.yilong.yipush.TagAliasOperatorHelper;
import io.stu.yilong.yiutil.GsonUtil;
import io.stu.yilong.yiutil.NetTwoUtil;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiMD5Utils;
import io.stu.yilong.yiutil.YiOSUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Contracts.BaseView so the presenter created in initData can deliver both successes
 * (onScuess) and failures (onFaile) back to this screen.
 */
public  class YiNewPwsForgetActivity extends BaseActivity implements Contracts.BaseView{
    /**
     * Action string the local receiver filters on; only broadcasts sent with exactly this action
     * reach the body of MessageReceiver.onReceive.
     */
    private static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_EXTRAS = "extras";

    /**  * {@link MessageReceiver}的对象。  */ private MessageReceiver mMessageReceiver;

    /**
     * Resend countdown for the verification code; created in onScuess and cancelled in onDestroy
     * so its callbacks stop once the screen is gone.
     */
    private CountDownTimer mTimer;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.etCheckCode)
    EditText etCheckCode;
    @BindView(R.id.tvCheckCode)
    TextView tvCheckCode;

    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.login_cant_get_verification_code)
    TextView loginCantGetVerificationCode;
    @BindView(R.id.new_pws)
    EditText newPws;
    @BindView(R.id.btSubmit)
    Button btSubmit;
    @BindView(R.id.login_forget_password_leftarrows)
    ImageView loginForgetPasswordLeftarrows;

    @BindView(R.id.sure_new_pws)
    EditText sureNewPws;


    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.sure_ch_pws)
    CheckBox sureChPws;

    @BindView(R.id.login_eliminate)
    ImageView loginEliminate;


    private YiNewLoginPresenter yiNewLoginPresenter;


    /**
     * Each flag records whether its field is non-empty, and all four must be true for the submit
     * button to be enabled; they are only updated by the watchers built in listener.
     */
    private boolean hasAccount;
    private boolean hasCheckCode;
    private boolean hasNewPws;
    private boolean hasSureNewPws;

    /**
     * Tag/alias operation code passed to TagAliasOperatorHelper; onScuess sets it to ACTION_SET
     * just before building the alias request.
     */
    private int action;
    /**  * 接收自定义消息  */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception while reading the extras is swallowed, so a malformed broadcast cannot
            // crash the activity; the assembled text is not passed anywhere else in this method.
            try {   Log.e("tag", "onReceive: "+intent.getAction());
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {

                    String message = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + message + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                }   } catch (Exception e) {
            } }
    }
    @Override
    public int getActivityLayoutId() {
        return R.layout.login_activity_pwd_forget;
    }

    @Override
    protected void initView() {
        // One watcher factory serves all four inputs, and each watcher uses the view it was built
        // for to decide which flag to update.
        etAccount.addTextChangedListener(listener(etAccount));
        etCheckCode.addTextChangedListener(listener(etCheckCode));
        newPws.addTextChangedListener(listener(newPws));
        sureNewPws.addTextChangedListener(listener(sureNewPws));
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text with the open-eye icon; unchecked masks
                // it again with the closed-eye icon.
                if (isChecked) {
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of whatever has been typed.
                newPws.setSelection(newPws.getText().length());
            }
        });
        sureChPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                sureNewPws.setSelection(sureNewPws.getText().length());
            }
        });
    }
    /**
     * Returns a watcher bound to one input; only afterTextChanged does any work, and it reruns the
     * submit-button check on every edit of any field.
     */
    private TextWatcher listener(final View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Identity comparison against the bound fields; a view that matches none of them
                // changes no flag but still refreshes the button state below.
                if (view == etAccount) {
                    hasAccount = s.length() > 0;
                    // The clear icon only appears while the account field has text, and the clear
                    // handler in onViewClicked hides it again.
                    loginEliminate.setVisibility(hasAccount ? View.VISIBLE : View.GONE);
                }else if (view == etCheckCode) {
                    hasCheckCode = s.length() > 0;
                }else if (view == newPws) {
                    hasNewPws = s.length() > 0;
                    if (hasNewPws) {
                        chPws.setVisibility(View.VISIBLE);
                    } else {
                        chPws.setVisibility(View.GONE);
                    }

                }else if (view == sureNewPws) {
                    hasSureNewPws = s.length() > 0;
                    if (hasSureNewPws) {
                        sureChPws.setVisibility(View.VISIBLE);
                    } else {
                        sureChPws.setVisibility(View.GONE);
                    }
                }
                // Example: account, code and new password filled but the confirmation empty leaves
                // hasSureNewPws false, so the button is disabled and drawn at half opacity.
                if (hasAccount && hasCheckCode && hasNewPws && hasSureNewPws) {
                    btSubmit.setEnabled(true);
                    btSubmit.setAlpha(1.0f);
                    btSubmit.setBackground( getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    btSubmit.setEnabled(false);
                    btSubmit.setAlpha(0.5f);
                    btSubmit.setBackground( getResources().getDrawable(R.drawable.no_origin_submit));
                }
            }
        };
    }


    @Override
    protected void initData() {
        // The presenter exists only after initData runs; getVerf, isRegist and submitData
        // dereference it without a null check, while getLogin checks.
        yiNewLoginPresenter = new YiNewLoginPresenter(this);
    }
    /**
     * Sends the reset request: both password fields are MD5-hashed before leaving the device, and
     * the result arrives in onScuess as a YiRegistBean.
     */
    public void submitData() {
        Map<String, Object> map = new HashMap<>();
        String pass = YiMD5Utils.MD5(newPws.getText().toString());
        String pass1 = YiMD5Utils.MD5(sureNewPws.getText().toString());
        map.put("phone", etAccount.getText().toString());
        map.put("code",  etCheckCode.getText().toString());
        map.put("pass", pass);
        map.put("pass1", pass1);
        map.put("type", 1);
        yiNewLoginPresenter.forgetPws(map);
    }

    /**
     * Logs in with the password just set, reading it again from newPws, so it relies on the fields
     * still holding what was submitted; the reply comes back as a YiNewLoginBean.
     */
    public void getLogin( ) {
        if (yiNewLoginPresenter != null) {

            String phone = etAccount.getText().toString();
            String pwd = newPws.getText().toString();

            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("type", 1);
            map.put("pass", YiMD5Utils.MD5(pwd));
            // Sends the JPush registration ID of this device along with the credentials.
            map.put("info", JPushInterface.getRegistrationID(this));
            boolean pad = YiOSUtil.isPad(this);
            Log.e("tag", "getLogin: "+pad );
            // term_type depends on whether YiOSUtil reports a tablet: 3 for a pad, 4 otherwise.
            if (pad) {
                map.put("term_type", 3);
            } else {
                map.put("term_type", 4);
            }
            map.put("is_agree_sign", 1);
            Log.e("tag", "getLogin: "+map.keySet() );
            yiNewLoginPresenter.starts(map);
        }
    }
    /**
     * Requests the SMS code for the typed phone; it is only called from onScuess after the
     * registration check reports the account exists.
     */
    public void getVerf() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString());
        yiNewLoginPresenter.getVerf(map);
    }
    /**
     * First step of the code request: asks whether the phone is registered, and the answer returns
     * as a YiHasRegistBean.
     */
    public void isRegist() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString());
        yiNewLoginPresenter.isRegist(map);
    }

    @OnClick({R.id.tvCheckCode, R.id.btSubmit,R.id.rl,R.id.login_cant_get_verification_code,R.id.login_eliminate,R.id.ch_pws,R.id.sure_ch_pws})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCheckCode://获取验证码
                String phone = etAccount.getText().toString();
                // The phone check is length-only: an empty field and any length other than 11 each
                // get their own toast, and no request is sent.
                if (phone.length() == 0) {
                    YiToastUtil.showText(this, "请输入手机号");
                    return;
                }
                if (phone.length() != 11) {
                    YiToastUtil.showText(this, "手机号格式不正确");
                    return;
                }
                isRegist();
                break;
            case R.id.btSubmit://确认用户后台数据
                // A network state of 1 is treated as unavailable, 0 and 2 go on to validation, and
                // any other value does nothing at all.
                int netWorkStart = NetTwoUtil.getNetWorkStart(this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                if (netWorkStart == 1) {
                    YiToastUtil.showText(this,"网络不可用，请检查网络" );
                } else if (netWorkStart == 0 || netWorkStart == 2) {
                    String account = etAccount.getText().toString();
                    String pwd1 = newPws.getText().toString();
                    String pwd2 = sureNewPws.getText().toString();
                    int len1 = pwd1.length();
                    if (account.length() != 11) {
                        YiToastUtil.showText(this,"手机号格式不正确" );
                        return;
                    }

                    // Both passwords must be 6 to 16 characters inclusive; for example, 5 or 17
                    // characters is rejected before the equality check.
                    if (len1 < 6 || len1 > 16) {
                        YiToastUtil.showText(this,"密码格式不正确" );
                        return;
                    }
                    int len2 = pwd2.length();
                    if (len2 < 6 || len2 > 16) {
                        YiToastUtil.showText(this,"密码格式不正确" );
                        return;
                    }

                    // The comparison is done on plain text, before hashing, so only exactly equal
                    // strings get through to submitData.
                    if (!pwd1.equals(pwd2)) {
                        YiToastUtil.showText(this,"两次输入的密码不一致" );
                        return;
                    }

                    submitData();
                }

                break;
            case R.id.rl://返回
                finish();
                break;
            case R.id.login_eliminate:
                // Clearing the text also fires the account watcher, which resets hasAccount and
                // disables the submit button.
                etAccount.getText().clear();
                loginEliminate.setVisibility(View.GONE);
                break;
            case R.id.login_cant_get_verification_code://当收不到验证码
                //inflate方法: 第一个参数是布局文件的id 第二个参数是控件的父节点
                View inflate = LayoutInflater.from(this).inflate(R.layout.login_dialog_verification_code, null);
                // Builds a non-cancelable dialog from a custom layout, so the only way out is the
                // button inside it that dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this
                        , R.style.Theme_AppCompat_Light_Dialog_Alert);
                //在AlertDialog中想要自定义View的话它有特定的API :set+View  通过set+View设置AlertDialog自定义的View
                builder.setView(inflate);
                builder.setCancelable(false);
                AlertDialog alertDialog = builder.create();
                Button loginBtn = inflate.findViewById(R.id.logen_btn);
                loginBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
                // The window background is made transparent after show, when getWindow is set up,
                // so only the custom layout's own background is visible.
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish no longer run against this destroyed screen.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Undoes registerMessageReceiver; the receiver is only created after a successful login,
        // so on other exits mMessageReceiver is still null here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onScuess(Object object) {
        // Dispatch is by runtime type of the presenter result: YiRegistBean for the password
        // change, YiNewLoginBean for the login, YiHasRegistBean for the registration check.
        if (object instanceof YiRegistBean) {
            YiRegistBean registerBean = (YiRegistBean) object;
            int err = registerBean.getErr();
            String data = registerBean.getData();
            String msg = registerBean.getMsg();
            if (err == 0) {
                // Guards against a result that arrives after the bound views are gone, in which
                // case nothing is shown.
                if (etAccount == null) {
                    return;
                }
                // When data is non-empty it is shown as the toast, and no automatic login happens
                // on this path.
                if (!TextUtils.isEmpty(data)) {

                    if (data.equals("密码修改成功")) {
                        YiToastUtil.showText(this,data);
                    } else {
                        YiToastUtil.showText(this,data);
                    }
                } else {

                    // Automatic login only follows when data is empty and msg is exactly the
                    // password-changed text; msg is shown as a toast in either case.
                    if (msg.equals("密码修改成功")) {
                        getLogin();
                    }
                    Log.e("tag", "onScuess: sssssssssss" );
                    YiToastUtil.showText(this,msg);
                }
            } else {
                // On a non-zero err the server text is preferred from data and falls back to msg.
                if (!TextUtils.isEmpty(data)) {
                    YiToastUtil.showText(this,data);
                } else {
                    YiToastUtil.showText(this,msg);
                }
            }
            Log.e("tag", "onScuess: "+err+"-==-"+data );
        }else if (object instanceof YiNewLoginBean){

            YiNewLoginBean loginBean=(YiNewLoginBean)object;

            int err = loginBean.getErr();
            String msg = loginBean.getMsg();
            // Only err 0 with a non-null data block continues; err 0 with null data does nothing,
            // and any other err shows msg.
            if(err == 0){
                YiNewLoginBean.DataBean data = loginBean.getData();
                if(data!=null) {
                    int is_stu = data.getIs_stu();
                    int is_select = data.getIs_select();
                    int is_help = data.getIs_help();
                    // Several scalar flags and the full data block (as JSON in user_info) are
                    // stored so other screens can read the session without this bean.
                    SharedPreferencesUtil.getInstance(this)
                            .putSP("is_help", is_help);
                    SharedPreferencesUtil.getInstance(this).putSP("is_stu", is_stu);
                    String like_pid = data.getLike_pid();
                    List<YiNewLoginBean.DataBean.ProjListBean> projList = data.getProjList();
                    int count_order = data.getCount_order();
                    String token = data.getToken();
                    YiNewLoginBean.DataBean.UserBean user = data.getUser();
                    String stu_phone = user.getStu_phone();
                    int stu_id = user.getStu_id();
                    int fagliv = data.getFagliv();
                    String userInfo = GsonUtil.toJsonStr(data);
                    SharedPreferencesUtil.getInstance(this)
                            .putSP("user_info", userInfo);

                    SharedPreferencesUtil.getInstance(this)
                            .putSP(Constants.SHOWdirect, fagliv + "");


                    SharedPreferencesUtil.getInstance(this)
                            .putSP("token", token);

                    SharedPreferencesUtil.getInstance(this)
                            .putSP("phone", stu_phone);

                    SharedPreferencesUtil.getInstance(this)
                            .putSP("stu_id", stu_id + "");


                    SharedPreferencesUtil.getInstance(this)
                            .putSP("inte_pid",like_pid + "");

                    List<YiNewLoginBean.DataBean.PListBean> p_list = data.getP_list();
                    // The interest list is kept as a JSON string under like_list, and a null list
                    // is serialised as well.
                    String likeList = new Gson().toJson(p_list);
                    SharedPreferencesUtil.getInstance(this)
                            .putSP("like_list",likeList);
                    // Registration happens only once per instance, since registerMessageReceiver
                    // returns early when a receiver already exists.
                    registerMessageReceiver();
                    // The alias comes from the phone stored a few lines above from the user block;
                    // when it is empty the method returns here, so neither alias registration nor
                    // navigation takes place.
                    if (TextUtils.isEmpty(alias = getInPutAlias())) {
                        return;
                    }
                    // Marks this as an alias operation, so the request carries the alias as well
                    // as the action code.
                    isAliasAction = true;
                    action = TagAliasOperatorHelper.ACTION_SET;
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.action = action;
                    if (isAliasAction) {
                        tagAliasBean.alias = alias;
                    }
                    tagAliasBean.isAliasAction = isAliasAction;
                    TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 0, tagAliasBean);
                    // Routing: is_stu 1 goes home; is_stu 2 goes home with type 3 when count_order
                    // is positive, otherwise is_select picks the interest screen (1) or home (2);
                    // other combinations stay here.
                    if (is_stu == 1) {
                        Intent i = new Intent(YiNewPwsForgetActivity.this, HomeActivity.class);
                        startActivity(i);
                        finish();
                    } else if (is_stu == 2) {
                        if (count_order > 0) {
                            Intent i = new Intent(YiNewPwsForgetActivity.this, HomeActivity.class);
                            i.putExtra("type", 3);
                            startActivity(i);
                            finish();
                        } else if (is_select == 1) {

                            // This branch does not call finish, so the reset screen stays on the
                            // back stack beneath the interest screen.
                            Intent i = new Intent(YiNewPwsForgetActivity.this, YiNewInterestedActivity.class);
                            i.putExtra("type", 1);
                            startActivity(i);
                        } else if (is_select == 2) {

                            Intent i = new Intent(YiNewPwsForgetActivity.this, HomeActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }
                }
            }else{

                YiToastUtil.showText(this,msg);
            }

        }else if (object instanceof YiHasRegistBean) {
            YiHasRegistBean hasRegistBean = (YiHasRegistBean) object;
            String registBeanMsg = hasRegistBean.getMsg();
            // Only the two exact server texts for "does not exist" and "already exists" are acted
            // on; any other message is shown as-is.
            if (registBeanMsg.equals("不存在")) {
                YiToastUtil.showText(this,"该账号未注册，请先注册");
            } else if (registBeanMsg.equals("已存在")) {
                int netWorkStart = NetTwoUtil.getNetWorkStart(this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                if (netWorkStart == 1) {
                    YiToastUtil.showText(this,"网络不可用，请检查网络" );
                } else if (netWorkStart == 0 || netWorkStart == 2) {

                    // Example: 61 000 ms in 1 000 ms ticks gives about 61 ticks, during which the
                    // label counts down and tvCheckCode cannot be tapped; onFinish restores the
                    // original text, colour and clickability.
                    mTimer = new CountDownTimer((60 + 1) * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (tvCheckCode != null) {
                                tvCheckCode.setClickable(false);
                                tvCheckCode.setEnabled(false);
                                long seconds = millisUntilFinished / 1000;
                                // Caps the label at 60s so a reading of 61 seconds at the first
                                // tick is not shown.
                                if (seconds == 61) {
                                    tvCheckCode.setText("60s后重新获取");
                                } else {
                                    tvCheckCode.setText(seconds + "s后重新获取");
                                }
                                tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
                            }
                        }

                        @Override
                        public void onFinish() {

                            if (tvCheckCode != null) {
                                tvCheckCode.setText("获取验证码");
                                tvCheckCode.setTextColor(Color.parseColor("#FF8440"));
                                tvCheckCode.setClickable(true);
                                tvCheckCode.setEnabled(true);
                            }
                            // Cancelling in onFinish leaves the timer stopped; a later tap creates
                            // a new one and replaces mTimer.
                            cancel();
                        }
                    }.start();

                }
                // Runs after the network check whichever branch was taken; only the countdown
                // depends on the network state.
                getVerf();
            } else {
                YiToastUtil.showText(this,registBeanMsg);
            }
        }
    }


    private boolean isAliasAction;
    private String alias;
    /**
     * Returns the stored phone, or null when it is missing or empty so the caller's isEmpty check
     * skips the alias step.
     */
    private String getInPutAlias() {
        String phone = SharedPreferencesUtil.getInstance(this).getSP("phone");
        Log.e("tag", "getInPutAlias: "+phone );
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        return phone;
    }
    /**
     * Creates and registers the receiver with LocalBroadcastManager, so only broadcasts from
     * inside this app can reach it.
     */
    public void registerMessageReceiver() {
        if (mMessageReceiver != null) return;
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // High priority on the filter only ranks matching receivers; the action check below still
        // decides which broadcasts arrive.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }


    @Override
    public void onFaile(String msg) {
        dismissLoading();
        // The code -5 is sent to startLogin from the base class, and every other message goes to
        // netError; loading is dismissed first in both cases.
        if (msg.equals("-5")) {
            startLogin(this, msg);
        } else {
            netError(msg);
        }
        Log.e("tag", "onFaile: "+msg );
    }
}
