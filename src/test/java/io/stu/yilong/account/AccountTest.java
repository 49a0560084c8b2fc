/*
 * Drives the account screens through Robolectric: new and old register forms, forgotten, changed
 * and updated passwords, interest choice and the agreement pages. Each test builds an activity,
 * fills EditTexts and clicks by view id, then checks the latest toast, the next started screen,
 * stored preferences or the recorded request. Tests that never call reply() talk to the
 * SchoolServer set up by AppTestBase. Tests that do call it get the listed bodies in request
 * order, then 404, so the number and order of requests a flow makes must match the queue.
 */
package io.stu.yilong.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import io.stu.yilong.AppTestBase;
import io.stu.yilong.R;
import io.stu.yilong.activity.newyilogin.YiNewInterestedActivity;
import io.stu.yilong.activity.newyilogin.YiNewLoginActivity;
import io.stu.yilong.activity.newyilogin.YiNewPwsForgetActivity;
import io.stu.yilong.activity.newyilogin.YiNewRegistActivity;
import io.stu.yilong.activity.yihome.HomeActivity;
import io.stu.yilong.activity.yilogin.ForgetPwActivity;
import io.stu.yilong.activity.yilogin.RegistActivity;
import io.stu.yilong.activity.yinewmy.YiChangePwsActivity;
import io.stu.yilong.activity.yinewmy.YiNewUpdatePwsActivity;
import io.stu.yilong.activity.yinewmy.YiUserAgreementActivity;
import io.stu.yilong.activity.yinewmy.YiWebViewActivity;
import io.stu.yilong.base.Constants;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import okhttp3.mockwebserver.RecordedRequest;

/** Register, forgotten and changed password, interests and agreement pages. */
public class AccountTest extends AppTestBase {
    /**
     * A login reply for a student with is_stu 2, is_select 1, count_order 0 and token t2; the
     * interests test expects it to lead to YiNewInterestedActivity.
     */
    private static final String NEW_STUDENT = "{\"err\":0,\"data\":{\"is_stu\":2,\"is_select\":1,\"count_order\":0,"
            + "\"token\":\"t2\",\"user\":{\"stu_id\":2,\"stu_phone\":\"13800000002\"},\"p_list\":[]}}";

    /**
     * setup runs create, start and resume, so the views exist and the intent's extras are readable
     * when the screen starts.
     */
    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T build(Class<T> type) {
        return build(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Writes the text directly; the id must name an EditText, or the cast fails.
     */
    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * idle after the click runs posted main-thread work, so toasts and started screens exist
     * before the assertions run.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * The same four ids serve the new and old register and forget forms, so one helper fills all
     * of them.
     */
    private static void fill(Activity a, String phone, String code, String pws, String sure) {
        set(a, R.id.etAccount, phone);
        set(a, R.id.etCheckCode, code);
        set(a, R.id.new_pws, pws);
        set(a, R.id.sure_new_pws, sure);
    }

    /**
     * Submitting without this box ticked is refused, as registerInputChecks shows.
     */
    private static void agree(Activity a) {
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
    }

    /**
     * For the code to go out, 13800000009 must come back as unregistered. The button then shows a
     * 60 s countdown and stays disabled.
     */
    @Test
    public void registerSendsCodeToNewNumberWithoutLoggingIn() {
        YiNewRegistActivity a = build(YiNewRegistActivity.class);
        set(a, R.id.etAccount, "13800000009");
        click(a, R.id.tvCheckCode);
        assertEquals("发送成功", toast());
        assertNull(opened(a));
        TextView code = a.findViewById(R.id.tvCheckCode);
        assertEquals("60s后重新获取", code.getText().toString());
        assertFalse(code.isEnabled());
    }

    /**
     * A successful register also logs in: the token and flags land in preferences, and the JPush
     * alias becomes the phone number.
     */
    @Test
    public void registerLogsInStoresTheUserAndOpensHome() {
        YiNewRegistActivity a = build(YiNewRegistActivity.class);
        fill(a, "13800000001", "1234", "abc123", "abc123");
        agree(a);
        click(a, R.id.btSubmit);
        assertEquals(HomeActivity.class.getName(), opened(a));
        assertEquals("token-1001", sp("token"));
        assertEquals("1", sp("is_stu"));
        assertEquals("1", sp("is_help"));
        assertEquals("1,2", sp("inte_pid"));
        assertEquals("2", sp(Constants.trialPid));
        assertTrue(sp("like_list").contains("\"id\":1"));
        assertEquals("13800000001", JPushInterface.getAlias(a, 0));
    }

    @Test
    public void newStudentWithoutOrdersIsSentToInterests() throws Exception {
        // The test requires the first recorded request, answered with err 0, to go to
        // /loginnew/forget_pass with type=2 and the pid extra 3. The second body is answered as
        // the login.
        reply("{\"err\":0}", NEW_STUDENT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YiNewRegistActivity.class)
                .putExtra("pid", 3).putExtra("pname", "消防");
        YiNewRegistActivity a = build(YiNewRegistActivity.class, intent);
        fill(a, "13800000002", "1234", "abc123", "abc123");
        agree(a);
        click(a, R.id.btSubmit);
        // The intent is read directly instead of through opened(), because the type extra must be
        // checked and getNextStartedActivity removes the intent it returns.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(YiNewInterestedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("2", sp("is_stu"));
        String path = request().getPath();
        assertTrue(path, path.startsWith("/loginnew/forget_pass?") && path.contains("type=2") && path.contains("pid=3"));
    }

    /**
     * Traces the order of the checks. With 1380000 filled in, submit first complains about the
     * agreement, and only once it is ticked about the phone. With a valid phone, abc fails the
     * password format before any match check, and abc123 against abc124 fails the match.
     */
    @Test
    public void registerInputChecks() {
        YiNewRegistActivity a = build(YiNewRegistActivity.class);
        click(a, R.id.tvCheckCode);
        assertEquals("请输入手机号", toast());
        set(a, R.id.etAccount, "1380000");
        click(a, R.id.tvCheckCode);
        assertEquals("手机号格式不正确", toast());
        assertFalse(a.findViewById(R.id.btSubmit).isEnabled());
        fill(a, "1380000", "1234", "abc123", "abc123");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ch_pws).getVisibility());
        click(a, R.id.btSubmit);
        assertEquals("同意用户协议，隐私协议后方可登录", toast());
        agree(a);
        click(a, R.id.btSubmit);
        assertEquals("请输入正确的手机号", toast());
        fill(a, "13800000001", "1234", "abc", "abc");
        click(a, R.id.btSubmit);
        assertEquals("密码格式不正确", toast());
        set(a, R.id.sure_new_pws, "abc124");
        set(a, R.id.new_pws, "abc123");
        click(a, R.id.btSubmit);
        assertEquals("两次输入的密码不一致", toast());
    }

    @Test
    public void registerServerRefusals() throws Exception {
        // The bodies are used in order. 已存在 makes the code button refuse. err 1 toasts the data
        // text 验证码错误 rather than the msg 失败. error_code -5 sends the user to the login screen.
        reply("{\"err\":0,\"msg\":\"已存在\"}", "{\"err\":1,\"msg\":\"失败\",\"data\":\"验证码错误\"}",
                "{\"error_code\":-5,\"msg\":\"请重新登录\"}");
        YiNewRegistActivity a = build(YiNewRegistActivity.class);
        fill(a, "13800000001", "1234", "abc123", "abc123");
        click(a, R.id.tvCheckCode);
        assertEquals("该手机号已注册，请直接登录", toast());
        agree(a);
        click(a, R.id.btSubmit);
        assertEquals("验证码错误", toast());
        click(a, R.id.btSubmit);
        assertEquals(YiNewLoginActivity.class.getName(), opened(a));
    }

    /**
     * 13800000009 must count as unregistered, so the forget screen refuses to send a code.
     */
    @Test
    public void forgetSendsCodeOnlyToRegisteredNumbers() {
        YiNewPwsForgetActivity a = build(YiNewPwsForgetActivity.class);
        set(a, R.id.etAccount, "13800000009");
        click(a, R.id.tvCheckCode);
        assertEquals("该账号未注册，请先注册", toast());
    }

    @Test
    public void forgetShowsTheSmsReply() throws Exception {
        // The first body marks the number as registered. The second is the SMS answer: its msg is
        // toasted and the code button is already disabled.
        reply("{\"err\":0,\"msg\":\"已存在\"}", "{\"err\":1,\"msg\":\"发送太频繁\"}");
        YiNewPwsForgetActivity a = build(YiNewPwsForgetActivity.class);
        set(a, R.id.etAccount, "13800000001");
        click(a, R.id.tvCheckCode);
        assertEquals("发送太频繁", toast());
        assertFalse(a.findViewById(R.id.tvCheckCode).isEnabled());
    }

    @Test
    public void forgetResetsThePasswordAndLogsIn() {
        YiNewPwsForgetActivity a = build(YiNewPwsForgetActivity.class);
        fill(a, "13800000001", "1234", "abc123", "abc123");
        assertTrue(a.findViewById(R.id.btSubmit).isEnabled());
        click(a, R.id.btSubmit);
        assertEquals(HomeActivity.class.getName(), opened(a));
        assertEquals("token-1001", sp("token"));
        assertEquals("1", sp("is_stu"));
    }

    @Test
    public void forgetFormHelpers() {
        YiNewPwsForgetActivity a = build(YiNewPwsForgetActivity.class);
        fill(a, "13800000001", "1234", "abc123", "abc123");
        ((CheckBox) a.findViewById(R.id.ch_pws)).setChecked(true);
        EditText pws = a.findViewById(R.id.new_pws);
        assertTrue(pws.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(View.VISIBLE, a.findViewById(R.id.login_eliminate).getVisibility());
        click(a, R.id.login_eliminate);
        assertEquals("", ((EditText) a.findViewById(R.id.etAccount)).getText().toString());
        click(a, R.id.login_cant_get_verification_code);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.logen_btn).performClick();
        assertFalse(dialog.isShowing());
        click(a, R.id.rl);
        assertTrue(a.isFinishing());
    }

    @Test
    public void oldRegisterPicksAProjectAndRegisters() {
        RegistActivity a = build(RegistActivity.class);
        assertEquals(3, ((Spinner) a.findViewById(R.id.spinner)).getCount());
        fill(a, "13800000001", "", "abc123", "abc123");
        click(a, R.id.tvCheckCode);
        assertEquals("发送成功", toast());
        click(a, R.id.btSubmit);
        assertEquals("请输入验证码", toast());
        set(a, R.id.etCheckCode, "1234");
        click(a, R.id.btSubmit);
        assertEquals("注册成功", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void oldForgetResetsThePassword() {
        ForgetPwActivity a = build(ForgetPwActivity.class);
        assertEquals(View.GONE, a.findViewById(R.id.spinner).getVisibility());
        fill(a, "13800000001", "1234", "abc123", "abc123");
        click(a, R.id.btSubmit);
        assertEquals("密码修改成功", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void changePasswordSendsTheTokenAndOldPassword() throws Exception {
        login("t1");
        reply("{\"err\":1,\"msg\":\"原密码错误\"}");
        YiChangePwsActivity a = build(YiChangePwsActivity.class);
        click(a, R.id.forget_old);
        assertEquals(YiNewUpdatePwsActivity.class.getName(), opened(a));
        click(a, R.id.btSubmit);
        assertEquals("请输入原密码", toast());
        set(a, R.id.old_pws, "old123");
        set(a, R.id.new_pws, "abc123");
        set(a, R.id.sure_new_pws, "abc123");
        click(a, R.id.btSubmit);
        assertEquals("原密码错误", toast());
        assertFalse(a.isFinishing());
        RecordedRequest r = request();
        assertEquals("t1", r.getHeader("Authorization"));
        assertTrue(r.getPath(), r.getPath().startsWith("/blem/pass_set?") && r.getPath().contains("old_pass="));
    }

    @Test
    public void updatePasswordResetsTheLoggedInNumber() throws Exception {
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("phone", "13800000001");
        reply("{\"err\":0,\"msg\":\"密码修改成功\"}");
        YiNewUpdatePwsActivity a = build(YiNewUpdatePwsActivity.class);
        assertEquals(View.GONE, a.findViewById(R.id.old_pws).getVisibility());
        set(a, R.id.new_pws, "abc123");
        set(a, R.id.sure_new_pws, "abc124");
        click(a, R.id.btSubmit);
        assertEquals("两次输入的密码不一致", toast());
        set(a, R.id.sure_new_pws, "abc123");
        click(a, R.id.btSubmit);
        assertEquals("密码修改成功", toast());
        assertTrue(a.isFinishing());
        assertTrue(request().getPath().contains("phone=13800000001"));
    }

    @Test
    public void interestsSavesTheChosenProjects() {
        login("t1");
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("inte_pid", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YiNewInterestedActivity.class).putExtra("type", 1);
        YiNewInterestedActivity a = build(YiNewInterestedActivity.class, intent);
        ListView list = a.findViewById(R.id.list);
        assertEquals(4, list.getCount());
        assertTrue(list.isItemChecked(1));
        list.setItemChecked(1, false);
        click(a, R.id.btSubmit);
        assertEquals("请选择感兴趣的项目", toast());
        list.setItemChecked(0, true);
        list.setItemChecked(3, true);
        click(a, R.id.btSubmit);
        assertEquals("1,4", sp("inte_pid"));
        assertTrue(sp("like_list").contains("消防工程师"));
        assertEquals(HomeActivity.class.getName(), opened(a));
    }

    @Test
    public void agreementPagesOpenFromRegister() {
        YiNewRegistActivity a = build(YiNewRegistActivity.class);
        click(a, R.id.login_protocol);
        assertEquals(YiUserAgreementActivity.class.getName(), opened(a));
        click(a, R.id.login_policy);
        assertEquals(YiWebViewActivity.class.getName(), opened(a));
        WebView user = build(YiUserAgreementActivity.class).findViewById(R.id.web);
        assertEquals(Constants.XIEYI + "user.html", shadowOf(user).getLastLoadedUrl());
        WebView privacy = build(YiWebViewActivity.class).findViewById(R.id.web);
        assertEquals(Constants.XIEYI + "privacy.html", shadowOf(privacy).getLastLoadedUrl());
    }
}
