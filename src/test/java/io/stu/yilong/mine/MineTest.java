/*
 * Checks the mine tab fragment and its personal screens: the shown name and version, the screen
 * each entry opens, avatar upload, logout, and the input checks and success toasts of the info,
 * nickname, feedback and about screens. Some tests supply their own response bodies with reply to
 * reach the update and expired-login cases.
 */
package io.stu.yilong.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

import io.stu.yilong.R;
import io.stu.yilong.activity.newyilogin.YiNewLoginActivity;
import io.stu.yilong.activity.yimy.AdviceFeedBackActivity;
import io.stu.yilong.activity.yimy.MyTeacherActivity;
import io.stu.yilong.activity.yimy.UpdateInfoActivity;
import io.stu.yilong.activity.yinewmy.YiAboutActivity;
import io.stu.yilong.activity.yinewmy.YiNewNickActivity;
import io.stu.yilong.fragment.MyZoneFragment;

/** The mine tab and its personal screens: info, avatar, nickname, about, teachers, feedback. */
public class MineTest extends MineBase {

    @Test
    public void zoneShowsInfoAndVersion() {
        login("t1");
        FragmentActivity a = host(new MyZoneFragment());
        assertEquals("小明同学", ((TextView) a.findViewById(R.id.my_name)).getText().toString());
        assertEquals("已是最新版本", ((TextView) a.findViewById(R.id.my_version)).getText().toString());
    }

    @Test
    public void zoneLinksOpenTheirScreens() {
        FragmentActivity a = host(new MyZoneFragment());
        // ids and screens are parallel arrays: clicking ids[i] must open screens[i], named
        // relative to io.stu.yilong.activity, so a new entry needs the same index in both.
        int[] ids = {R.id.my_info, R.id.my_nick, R.id.my_order, R.id.my_coll, R.id.my_question, R.id.my_teacher,
                R.id.my_address, R.id.my_scan, R.id.my_advice, R.id.my_feed, R.id.my_pwd, R.id.my_about};
        String[] screens = {"yimy.UpdateInfoActivity", "yinewmy.YiNewNickActivity", "yimy.MyOrderActivity",
                "yinewmy.YiMyCollActivity", "yimy.MyQuestionsActivity", "yimy.MyTeacherActivity",
                "yinewmy.YiMyAddressActivity", "zxing.activity.CaptureActivity", "yimy.AdviceFeedBackActivity",
                "yinewmy.YiNewFeedActivity", "yinewmy.YiChangePwsActivity", "yinewmy.YiAboutActivity"};
        for (int i = 0; i < ids.length; i++) {
            // The opened screen is checked after every click, so each entry is matched to its own
            // screen.
            click(a, ids[i]);
            assertEquals("io.stu.yilong.activity." + screens[i], opened(a));
        }
    }

    @Test
    public void zoneUploadsPickedAvatar() {
        FragmentActivity a = host(new MyZoneFragment());
        click(a, R.id.my_head);
        // The picked image is uploaded directly, and success shows the same toast as the info
        // screen.
        pick(a);
        assertEquals("修改成功", toast());
    }

    @Test
    public void logoutClearsStoredKeysAndOpensLogin() {
        login("t1");
        FragmentActivity a = host(new MyZoneFragment());
        click(a, R.id.my_logout);
        assertEquals("", sp("token"));
        assertEquals(YiNewLoginActivity.class.getName(), opened(a));
        // Logout also finishes the hosting activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void updateInfoSavesNameAndAvatar() {
        UpdateInfoActivity a = start(UpdateInfoActivity.class, new Intent().putExtra("name", "王小明").putExtra("phone", "138"));
        EditText name = a.findViewById(R.id.info_name);
        assertEquals("王小明", name.getText().toString());
        // A single space counts as no name, so blank input is rejected like empty input.
        name.setText(" ");
        click(a, R.id.info_save);
        assertEquals("请输入姓名", toast());
        name.setText("王明");
        click(a, R.id.info_save);
        assertEquals("修改成功", toast());
        click(a, R.id.info_head);
        // Changing the avatar on this screen also starts the picker that pick answers.
        pick(a);
        assertEquals("修改成功", toast());
    }

    @Test
    public void nickIsCheckedAndSaved() {
        YiNewNickActivity a = start(YiNewNickActivity.class, new Intent());
        click(a, R.id.nick_save);
        assertEquals("请输入昵称", toast());
        ((EditText) a.findViewById(R.id.nick_ed)).setText("小明");
        click(a, R.id.nick_save);
        assertEquals("修改成功", toast());
        // A saved nickname closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutShowsNewerVersion() throws Exception {
        // A reply with version_code 2 makes the about text end with the new version and its
        // content line.
        reply("{\"info\":{\"version_code\":2,\"version\":\"1.1\",\"content\":\"修复已知问题\"}}");
        Activity a = start(YiAboutActivity.class, null);
        assertTrue(((TextView) a.findViewById(R.id.msg_text)).getText().toString().endsWith("发现新版本 1.1\n修复已知问题"));
    }

    @Test
    public void teachersAreListed() {
        Activity a = start(MyTeacherActivity.class, null);
        // Each teacher becomes one String row, with role, name and phone joined as shown.
        assertEquals("班主任: 李老师  13900002001", row(a.getWindow().getDecorView(), 0));
    }

    @Test
    public void expiredLoginOpensLogin() throws Exception {
        // The single reply's error_code -5 sends even this plain list screen to login, with msg as
        // the toast.
        reply("{\"error_code\":-5,\"msg\":\"登录已失效\"}");
        Activity a = start(MyTeacherActivity.class, null);
        assertEquals(YiNewLoginActivity.class.getName(), opened(a));
        assertEquals("登录已失效", toast());
    }

    @Test
    public void adviceSendsContentWithPhone() throws Exception {
        AdviceFeedBackActivity a = start(AdviceFeedBackActivity.class, null);
        // The contact phone is shown before anything is typed.
        assertEquals("联系电话: 13800001001", ((TextView) a.findViewById(R.id.advice_phone)).getText().toString());
        click(a, R.id.advice_save);
        assertEquals("请输入反馈内容", toast());
        ((EditText) a.findViewById(R.id.advice_content)).setText("希望增加错题导出");
        click(a, R.id.advice_save);
        assertEquals("感谢您的反馈", toast());
        // Sent feedback closes the screen.
        assertTrue(a.isFinishing());
    }
}
