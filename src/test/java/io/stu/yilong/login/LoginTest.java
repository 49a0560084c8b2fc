/*
 * Covers the launcher's token and version checks and the two login screens, LoginActivity and
 * YiNewLoginActivity: input validation before any request, the keys stored after success, and the
 * screen opened next. Response bodies are supplied through reply, and the requests are read back
 * with request() in the order they were sent.
 */
package io.stu.yilong.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.stu.yilong.AppTestBase;
import io.stu.yilong.MainActivity;
import io.stu.yilong.R;
import io.stu.yilong.activity.newyilogin.YiNewLoginActivity;
import io.stu.yilong.activity.yihome.HomeActivity;
import io.stu.yilong.activity.yilogin.LoginActivity;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class LoginTest extends AppTestBase {
    /**
     * Compared with what opened returns for the activity started next.
     */
    private static final String HOME = HomeActivity.class.getName();
    private static final String LOGIN = YiNewLoginActivity.class.getName();

    @Test
    public void launcherWithoutTokenOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LOGIN, opened(main));
        assertEquals("请先登录", toast());
    }

    @Test
    public void launcherChecksVersionAndLoadsStudentInfo() throws Exception {
        login("t1");
        reply("{\"info\":{\"version\":\"2.0\",\"version_code\":2,\"content\":\"修复问题\"}}",
                "{\"err\":0,\"data\":{\"is_stu\":1,\"user\":{\"stu_id\":7}}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("/ver/android", request().getPath());
        RecordedRequest info = request();
        // stu_info is the second request and carries the login token as Authorization.
        assertTrue(info.getPath().startsWith("/person/stu_info?"));
        assertEquals("t1", info.getHeader("Authorization"));
        assertTrue(sp("user_info").contains("\"stu_id\":7"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        // With a valid token and an update offered, the launcher stays on screen and starts
        // nothing.
        assertNull(opened(main));
    }

    @Test
    public void expiredTokenSendsLauncherToLogin() throws Exception {
        login("old");
        // The version reply offers no update, and the stu_info reply's error_code -5 sends the
        // launcher to the new login screen with msg as the toast.
        reply("{\"info\":\"\"}", "{\"error_code\":-5,\"msg\":\"登录已过期\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LOGIN, opened(main));
        assertEquals("登录已过期", toast());
    }

    @Test
    public void oldLoginStoresTokenAndOpensHome() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, "13800000001", "secret");
        assertEquals(HOME, opened(activity));
        // The old screen stores the token, student id and phone from its reply.
        assertEquals("token-1001", sp("token"));
        assertEquals("1001", sp("stu_id"));
        assertEquals("13800000001", sp("phone"));
    }

    @Test
    public void loginChecksInputBeforeSending() throws Exception {
        MockWebServer server = reply();
        // Both screens get the same three rejected inputs: an empty phone, a phone starting with
        // 2, and an empty password.
        for (Class<? extends Activity> screen : new Class[]{LoginActivity.class, YiNewLoginActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            type(activity, "", "secret");
            assertEquals("请输入正确的手机号", toast());
            type(activity, "23800000001", "secret");
            assertEquals("请输入正确的手机号", toast());
            type(activity, "13800000001", "");
            assertEquals("请输入密码", toast());
        }
        // No input passed the checks, so the server never received a request.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void refusedOrFailedLoginShowsMessage() throws Exception {
        // One refusal is used per screen, in the order the loop opens them.
        reply("{\"err\":1,\"msg\":\"密码错误\"}", "{\"err\":1,\"msg\":\"密码错误\"}");
        for (Class<? extends Activity> screen : new Class[]{LoginActivity.class, YiNewLoginActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            type(activity, "13800000001", "bad");
            assertEquals("密码错误", toast());
            assertNull(opened(activity));
        }
        type(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000001", "bad");
        // With both replies used up, the third attempt fails with HTTP 404, and that error text
        // becomes the toast.
        assertEquals("HTTP 404 Client Error", toast());
        // No failed attempt stores a token.
        assertEquals("", sp("token"));
    }

    @Test
    public void newLoginStoresStudentAndOpensHome() throws Exception {
        YiNewLoginActivity activity = Robolectric.buildActivity(YiNewLoginActivity.class).setup().get();
        type(activity, "13800000001", "secret");
        assertEquals(HOME, opened(activity));
        assertEquals("token-1001", sp("token"));
        assertEquals("1", sp("is_stu"));
        assertEquals("13800000001", sp("phone"));
    }

    @Test
    public void newLoginWithOrdersOpensMinePage() throws Exception {
        // is_stu 2 with count_order 1 sends the user to a start carrying type 3 instead of the
        // plain home start.
        reply("{\"err\":0,\"data\":{\"is_stu\":2,\"count_order\":1,\"token\":\"t\",\"user\":{\"stu_id\":1,\"stu_phone\":\"13800000001\"}}}");
        YiNewLoginActivity activity = Robolectric.buildActivity(YiNewLoginActivity.class).setup().get();
        type(activity, "13800000001", "secret");
        RecordedRequest sent = request();
        assertTrue(sent.getPath().contains("phone=13800000001"));
        // The password goes out as this fixed 32-character hex string rather than as the typed
        // text, while the phone goes as typed.
        assertTrue(sent.getPath().contains("pass=5ebe2294ecd0e0f08eab7690d2a6ee69"));
        idle();
        assertEquals(3, org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
    }

    private static void type(Activity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.account_number)).setText(phone);
        ((EditText) activity.findViewById(R.id.password_number)).setText(password);
        // Fills both fields, presses login, then idles so the reply or the toast is handled before
        // the test reads it.
        activity.findViewById(R.id.rl_login).performClick();
        idle();
    }
}
