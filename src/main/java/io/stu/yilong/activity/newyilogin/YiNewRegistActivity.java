/*
 * Drives a phone-number registration screen. Text watchers keep the submit button enabled only
 * while all four inputs hold text. The code button first asks the presenter whether the number is
 * registered, and only a 不存在 reply starts a 61-second countdown and requests a verification code.
 * Submitting checks phone and password lengths and sends MD5-hashed passwords through the
 * presenter; a qualifying registration reply triggers an automatic login. Presenter replies arrive
 * in onScuess and are routed by bean type, with the isverf flag telling a code reply from a
 * registration reply, since both come as YiRegistBean.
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import io.stu.yilong.R;
import io.stu.yilong.activity.yihome.HomeActivity;
import io.stu.yilong.activity.yinewmy.YiUserAgreementActivity;
import io.stu.yilong.activity.yinewmy.YiWebViewActivity;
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
 * 注册页面
 */

public class YiNewRegistActivity extends BaseActivity implements Contracts.BaseView {

    @BindView(R.id.login_request)
    TextView loginRequest;
    @BindView(R.id.login_sum)
    TextView loginSum;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.login_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.login_cant_get_verification_code)
    TextView loginCantGetVerificationCode;
    @BindView(R.id.btSubmit)
    TextView btSubmit;
    @BindView(R.id.login_forget_password_leftarrows)
    ImageView loginForgetPasswordLeftarrows;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.tvCheckCode)
    TextView tvCheckCode;
    @BindView(R.id.etCheckCode)
    EditText etCheckCode;
    @BindView(R.id.new_pws)
    EditText newPws;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.sure_new_pws)
    EditText sureNewPws;
    @BindView(R.id.sure_ch_pws)
    CheckBox sureChPws;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.login_policy)
    TextView loginPolicy;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    /**
     * Set by getVerf and cleared by the next YiRegistBean reply or by any failure; while true, a
     * YiRegistBean reply is only shown as a toast instead of being treated as a registration
     * result.
     */
    private boolean isverf=false;
    /**
     * Countdown for the code button, created each time the registration check answers 不存在, and
     * cancelled in onDestroy.
     */
    private CountDownTimer mTimer;

    /**
     * pid and pname are read from the launching intent in initData (pid defaults to 0) and sent
     * with the registration request; a null pname is sent as an empty string.
     */
    private int pid;
    private String pname;
    /**
     * action, alias and isAliasAction feed the JPush alias request built after a successful login.
     */
    private int action;
    private String alias;
    private boolean isAliasAction;


    /**
     * Hooks watchers from one factory to all four inputs and wires the two eye checkboxes that
     * switch the password fields between plain and masked text.
     */
    @Override
    protected void initView() {
        /**
         * 输入框监听
         */
        etAccount.addTextChangedListener(listener(etAccount));
        etCheckCode.addTextChangedListener(listener(etCheckCode));
        newPws.addTextChangedListener(listener(newPws));
        sureNewPws.addTextChangedListener(listener(sureNewPws));

        /*
         * 查看密码按钮
         * */
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //是否选中
                if (isChecked) {
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                //让光标始终在字符串的最后
                newPws.setSelection(newPws.getText().length());
            }
        });
        /**
         * 查看确认密码
         */
        sureChPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Same toggle as for the first password, applied to the confirmation field and its own
            // checkbox.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //是否选中
                if (isChecked) {
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan);

                } else {
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                //不管密文或者了密文，始终在最后一个文字后面输出
                sureNewPws.setSelection(sureNewPws.getText().length());
            }
        });

    }
    /**
     * Builds a watcher that remembers which field it watches, so a single afterTextChanged can
     * update that field's filled flag and its clear or eye button, then recompute whether submit
     * is allowed.
     */
    private TextWatcher listener(final View view) {


        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only emptiness is tracked here; the length rules for phone and passwords are
                // checked on submit.
                if (view == etAccount) {
                    accountFilled = editable.length() > 0;
                    if (accountFilled) {
                        // The clear button is shown only while the account field has text.
                        loginEliminate.setVisibility(View.VISIBLE);
                    } else {
                        loginEliminate.setVisibility(View.GONE);
                    }
                } else if (view == etCheckCode) {
                    checkCodeFilled = editable.length() > 0;
                } else if (view == newPws) {

                    passwordFilled = editable.length() > 0;
                    if (passwordFilled) {
                        // The eye toggle is hidden while its password field is empty.
                        chPws.setVisibility(View.VISIBLE);
                    } else {
                        chPws.setVisibility(View.GONE);
                    }
                }else if (view == sureNewPws) {

                    surePasswordFilled = editable.length() > 0;
                    if (surePasswordFilled) {
                        sureChPws.setVisibility(View.VISIBLE);
                    } else {
                        sureChPws.setVisibility(View.GONE);
                    }
                }
                //判断是否能够进行提交
                if (accountFilled && checkCodeFilled && passwordFilled&&surePasswordFilled) {
                    btSubmit.setEnabled(true);
                    btSubmit.setAlpha(1);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    btSubmit.setEnabled(false);
                    btSubmit.setAlpha(0.5f);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
            }
        };
    }
    /**
     * Requests a verification code for the typed phone. isverf is raised first so the YiRegistBean
     * reply is shown as a toast rather than read as a registration result. Called from onScuess
     * after the registration check reports the number as new.
     */
    public void getVerf() {
        isverf=true;
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString());
        yiNewLoginPresenter.getVerf(map);
    }
    /**
     * Filled flags for the four inputs, updated by the text watcher; all four must be true for the
     * submit button to be enabled.
     */
    private boolean accountFilled;
    private boolean passwordFilled;
    private boolean surePasswordFilled;
    private boolean checkCodeFilled;

    /**
     * One handler for all bound clicks, dispatched on the view id.
     */
    @OnClick({R.id.login_eliminate, R.id.login_policy, R.id.login_cant_get_verification_code, R.id.btSubmit, R.id.rl, R.id.tvCheckCode,R.id.login_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_policy:
                goTo(YiWebViewActivity.class);
                break;
            // Only blank input and length are checked here. An 11-character phone goes to the
            // registration check, and its reply in onScuess decides whether a code is sent.
            case R.id.tvCheckCode:
                //获取注册验证码
                String phone = etAccount.getText().toString();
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
            case R.id.login_eliminate:
                // Clearing the text also fires the account watcher, which sets accountFilled to
                // false and disables submit.
                etAccount.getText().clear();
                loginEliminate.setVisibility(View.GONE);
                break;
            case R.id.login_cant_get_verification_code:
                //无法获取验证码
                View inflate=LayoutInflater.from(this).inflate(R.layout.login_dialog_verification_code,null);
                AlertDialog.Builder builder=new AlertDialog.Builder(this,R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setView(inflate);
                builder.setCancelable(false);
                final AlertDialog alertDialog = builder.create();
                Button button=inflate.findViewById(R.id.logen_btn);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                break;
            case R.id.login_protocol:
                goTo(YiUserAgreementActivity.class);
                break;
            case R.id.btSubmit:
                // Submission requires the agreement checkbox. A network state of 1 stops with a
                // toast, 0 or 2 goes on to validation, and any other value does nothing.
                boolean checked = checkbox.isChecked();
                if(checked) {
                    int netWorkStart = NetTwoUtil.getNetWorkStart(this);

                    Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);

                    if (netWorkStart == 1) {
                        YiToastUtil.showText(this, "网络不可用，请检查网络");
                        return;
                    }
                    if (netWorkStart == 0 || netWorkStart == 2) {

                        // Reuses the phone variable declared in the tvCheckCode case, which
                        // compiles because all cases of a switch share one scope.
                        phone = etAccount.getText().toString();
                        String pass = newPws.getText().toString();
                        String surePass = sureNewPws.getText().toString();
                        if (phone.length() != 11) {
                            YiToastUtil.showText(this, "请输入正确的手机号");
                            return;
                        }
                        // Both passwords must be 6 to 16 characters inclusive, so a 5-character
                        // password is rejected before the two are compared.
                        if (pass.length() < 6 || pass.length() > 16) {
                            YiToastUtil.showText(this, "密码格式不正确");
                            return;
                        }

                        if (surePass.length() < 6 || surePass.length() > 16) {
                            YiToastUtil.showText(this, "密码格式不正确");
                            return;
                        }

                        if (!pass.equals(surePass)) {
                            YiToastUtil.showText(this, "两次输入的密码不一致");
                            return;
                        }

                        submitData();
                    }
                }else {
                    Toast.makeText(this, "同意用户协议，隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                }
                break;

            // Tapping the rl layout closes the screen.
            case R.id.rl:
                finish();
        }
    }

    /**
     * Sends the registration request. Both passwords are MD5-hashed before sending, type is 2, and
     * pid and p_name come from the launching intent. The request goes through the presenter's
     * forgetPws call, and its YiRegistBean reply is handled in onScuess.
     */
    public void submitData() {
        Map<String, Object> map = new HashMap<>();
        String pass = YiMD5Utils.MD5(newPws.getText().toString());
        String pass1 = YiMD5Utils.MD5(sureNewPws.getText().toString());
        map.put("phone", etAccount.getText().toString());
        map.put("code", etCheckCode.getText().toString());
        map.put("pass", pass);
        map.put("pass1", pass1);
        map.put("type", 2);
        map.put("pid",pid);
        map.put("p_name",pname == null ? "" : pname);
        yiNewLoginPresenter.forgetPws(map);

    }

    /**
     * Logs in with the phone and password just registered: type 1, MD5-hashed password, and the
     * JPush registration id as info. term_type is 3 on a tablet and 4 otherwise. The null check
     * matters because the presenter exists only after initData.
     */
    public void getLogin() {
        if (yiNewLoginPresenter != null) {
            String phone = etAccount.getText().toString();
            String pass = newPws.getText().toString();
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("type", 1);
            map.put("pass", YiMD5Utils.MD5(pass));
            String registrationID = JPushInterface.getRegistrationID(this);
            map.put("info", registrationID);
            boolean pad = YiOSUtil.isPad(this);
            Log.e("tag", "getLogin: " + pad);
            if (pad) {
                map.put("term_type", 3);
            } else {
                map.put("term_type", 4);
            }
            map.put("is_agree_sign", 1);
            Log.e("tag", "getLogin: " + map.keySet());
            yiNewLoginPresenter.starts(map);

        }
    }

    /**
     * Created in initData; every request of this screen goes through it and answers through
     * onScuess or onFaile.
     */
    private YiNewLoginPresenter yiNewLoginPresenter;

    /**
     * Asks whether the phone is already registered; the YiHasRegistBean reply decides whether the
     * countdown starts and a code is requested.
     */
    public void isRegist() {

        Map<String, Object> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString());
        yiNewLoginPresenter.isRegist(map);

    }

    @Override
    protected void initData() {

        // Reads the intent extras and builds the presenter, which isRegist, getVerf and submitData
        // call without a null check.
        Intent intent=getIntent();
        pid=intent.getIntExtra("pid",0);
        pname = intent.getStringExtra("pname");
        yiNewLoginPresenter = new YiNewLoginPresenter(this);
    }

    /**
     * Returns the phone stored in shared preferences, or null when it is empty or absent. After
     * login this is the stu_phone just saved, and it is used as the push alias.
     */
    private String getInPutAlias() {
        String phone = SharedPreferencesUtil.getInstance(this).getSP("phone");
        Log.e("tag", "getInPutAlias: " + phone);
        if (!TextUtils.isEmpty(phone)) {
            return phone;
        }
        return null;
    }


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_register;
    }

    /**
     * Dispatches on the reply's bean type. Three types are handled, and any other object is
     * ignored.
     */
    @Override
    public void onScuess(Object o) {
        if (o instanceof YiRegistBean) {
            YiRegistBean registBean = (YiRegistBean) o;
            int err = registBean.getErr();
            String msg = registBean.getMsg();
            String data = registBean.getData();
            // A code reply shows data, or msg when data is empty, and stops here so it is not
            // mistaken for a registration result.
            if (isverf) {
                isverf = false;
                YiToastUtil.showText(this, TextUtils.isEmpty(data) ? msg : data);
                return;
            }
            // err 0 logs in straight away. Otherwise two exact data texts, the
            // registration-success notice and the already-registered notice, also lead to login.
            // Any other data is toasted, or msg is toasted when data is empty.
            if (err == 0) {
                getLogin();

            } else {
                if(!TextUtils.isEmpty(data)) {
                    if (data.equals("注册成功！请您通过该手机号码去登陆")) {
                        Log.e("tag", "onScuess:ffffffffff " + yiNewLoginPresenter);
                        getLogin();
                    } else if (data.equals("该手机号已注册过了")) {
                        Log.e("tag", "onScuess:dddddddddd " + yiNewLoginPresenter);
                        getLogin();

                    } else {
                        YiToastUtil.showText(this, data);
                    }
                }else {
                    YiToastUtil.showText(this, msg);
                }
            }
            Log.e("tag", "onScuess: "+err+"-==-"+data );
        }else  if (o instanceof YiNewLoginBean) {

            YiNewLoginBean loginBean = (YiNewLoginBean) o;
            int err = loginBean.getErr();
            String msg = loginBean.getMsg();

            if (err == 0) {
                YiNewLoginBean.DataBean dataBean = loginBean.getData();

                if (dataBean != null) {


                    int is_stu = dataBean.getIs_stu();
                    int is_select = dataBean.getIs_select();
                    int is_help = dataBean.getIs_help();
                    // Session values saved for other screens: is_help, is_stu, fagliv under
                    // Constants.SHOWdirect, token, phone, stu_id, like_pid, the whole data bean as
                    // JSON under user_info, and p_list as JSON under like_list. Numeric values
                    // other than is_help and is_stu are stored as strings.
                    SharedPreferencesUtil.getInstance(this).putSP("is_help",is_help);
                    SharedPreferencesUtil.getInstance(this).putSP("is_stu", is_stu);
                    String like_pid = dataBean.getLike_pid();
                    dataBean.getProjList();
                    String token = dataBean.getToken();
                    int countOrder = dataBean.getCount_order();
                    YiNewLoginBean.DataBean.UserBean user = dataBean.getUser();
                    String stu_phone = user.getStu_phone();
                    int stu_id = user.getStu_id();

                    int fagliv = dataBean.getFagliv();
                    SharedPreferencesUtil.getInstance(this).putSP(Constants.SHOWdirect, "" + fagliv);
                    SharedPreferencesUtil.getInstance(this).putSP("token", token);
                    SharedPreferencesUtil.getInstance(this).putSP("phone", stu_phone);
                    SharedPreferencesUtil.getInstance(this).putSP("stu_id", "" + stu_id);
                    SharedPreferencesUtil.getInstance(this).putSP("inte_pid", "" + like_pid);
                    String data = GsonUtil.toJsonStr(dataBean);
                    SharedPreferencesUtil.getInstance(this).putSP("user_info", data);
                    List<YiNewLoginBean.DataBean.PListBean> p_list = dataBean.getP_list();

                    String likeList = new Gson().toJson(p_list);
                    SharedPreferencesUtil.getInstance(this).putSP("like_list", likeList);
                    // Example: with p_list ids 4, 9, 12, trialPid is stored as "12", the last
                    // entry. An empty list leaves any earlier trialPid unchanged.
                    if (p_list.size() > 0) {
                        SharedPreferencesUtil.getInstance(this).putSP(Constants.trialPid, "" + p_list.get(p_list.size() - 1).getId());
                    }

                    // Registers the push message receiver once, then sets the JPush alias to the
                    // stored phone. If no phone is stored, the method returns here and none of the
                    // navigation below runs.
                    registerMessageReceiver();
                    alias = getInPutAlias();
                    if (TextUtils.isEmpty(alias))
                        return;
                    isAliasAction = true;
                    action = TagAliasOperatorHelper.ACTION_SET;
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.action = action;
                    if (isAliasAction) {
                        tagAliasBean.alias = alias;
                    }
                    tagAliasBean.isAliasAction = isAliasAction;
                    TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 0, tagAliasBean);

                    // is_stu 1 opens HomeActivity. is_stu 2 opens HomeActivity with type 3 when
                    // the user has orders. Without orders it opens the interest picker with type 1
                    // when is_select is 1, leaving this screen open, or HomeActivity when
                    // is_select is 2. Any other values leave the user on this screen.
                    if (is_stu == 1) {

                        startActivity(new Intent(this, HomeActivity.class));
                        finish();

                    } else if (is_stu == 2) {

                        if (countOrder > 0) {
                            Intent intent = new Intent(this, HomeActivity.class);
                            intent.putExtra("type", 3);
                            startActivity(intent);
                            finish();
                        } else {
                            if (is_select == 1) {
                                Intent intent = new Intent(this, YiNewInterestedActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            } else if (is_select == 2) {
                                startActivity(new Intent(this, HomeActivity.class));
                                finish();
                            }
                        }
                    }

                }
            } else {
                YiToastUtil.showText(this, msg);
            }
        } else if (o instanceof YiHasRegistBean) {
            YiHasRegistBean hasRegistBean = (YiHasRegistBean) o;
            String msg = hasRegistBean.getMsg();

            // 不存在 marks the number as free, so the countdown starts and a code is requested. 已存在
            // gets a prompt to log in instead, and any other message is shown as it is.
            if (!TextUtils.isEmpty(msg)) {
                if (msg.equals("不存在")) {
                    // Runs 61 seconds with 1-second ticks. A first tick reporting 61 whole seconds
                    // is displayed as 60, so the label counts 60s, 59s and so on downward, and the
                    // button stays disabled throughout.
                    mTimer = new CountDownTimer(60 * 1000 + 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (tvCheckCode != null) {
                                tvCheckCode.setClickable(false);
                                tvCheckCode.setEnabled(false);
                                //当前的秒数
                                long seconds = millisUntilFinished / 1000;
                                if (seconds == 60 + 1) {
                                    tvCheckCode.setText(60 + "s后重新获取");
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
                            cancel();
                        }
                    };
                    mTimer.start();
                    // The timer starts before the code request, so the button is already locked
                    // while the request is pending.
                    getVerf();
                } else if (msg.equals("已存在")) {
                    YiToastUtil.showText(this, "该手机号已注册，请直接登录");
                } else {
                    YiToastUtil.showText(this, msg);
                }
            }
        }


    }


    /**
     * Clears isverf so a later registration reply is not taken as a code reply, and hides the
     * loading indicator. Error "-5" goes to startLogin and other errors go to netError.
     */
    @Override
    public void onFaile(String error) {
        isverf = false;
        dismissLoading();
        if (error.equals("-5")) {
            startLogin(this, error);
        } else {
            netError(error);
        }


    }

    private MessageReceiver mMessageReceiver;

    /**
     * Stops the countdown so it no longer updates the button after the screen is gone, and
     * unregisters the push receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Registers at most one receiver per activity, filtered on the MESSAGE_RECEIVED_ACTION local
     * broadcast at high priority.
     */
    public void registerMessageReceiver() {
        if (mMessageReceiver != null) return;
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Reads the broadcast's message and, when present, its extras into a text block; any exception
     * inside onReceive is caught and dropped.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("tag", "onReceive: " + intent.getAction());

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


}
