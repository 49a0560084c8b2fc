/*
 * Drives the launcher MainActivity under Robolectric after a test login and checks its five tabs,
 * the home banner, recommendation and version texts, and the bought-class strip that records the
 * chosen class in shared preferences. One test feeds an expiry error and expects the login screen,
 * and another checks that stopping the home presenter leaves no request sent.
 */
package io.stu.yilong.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTabHost;

import java.util.HashMap;

import io.stu.yilong.AppTestBase;
import io.stu.yilong.MainActivity;
import io.stu.yilong.R;
import io.stu.yilong.activity.newyilogin.YiNewLoginActivity;
import io.stu.yilong.fragment.MainFragment;
import io.stu.yilong.presenter.YiMainPresenter.YiMainFragmentPresenter;

public class HomeTest extends AppTestBase {

    @Test
    public void launcherShowsTabsAndHomeData() {
        login("t1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains queued main-looper work so the home replies are bound to their views before the
        // texts are read.
        idle();
        ShadowTabHost tabs = shadowOf((TabHost) activity.findViewById(android.R.id.tabhost));
        // tags and labels are parallel arrays: the tab registered under tags[i] must show
        // labels[i], so a new tab needs an entry at the same index in both.
        String[] tags = {"main", "project", "bank", "direct", "my"};
        String[] labels = {"首页", "我的课程", "题库", "直播", "我的"};
        for (int i = 0; i < tags.length; i++) {
            assertEquals(labels[i], shadowOf(tabs.getSpecByTag(tags[i])).getIndicatorLabel());
        }
        assertEquals("2024 一建备考班开课\n真题解析直播周五晚 8 点", text(activity, R.id.main_banner));
        assertEquals("建设工程经济 精讲班\n建设工程法规 冲刺班", text(activity, R.id.main_recomment));
        assertEquals("1.0\n已是最新版本", text(activity, R.id.main_version));
    }

    @Test
    public void tappedBoughtClassIsStoredAndTheFirstByDefault() {
        login("t1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        LinearLayout classes = activity.findViewById(R.id.main_class);
        assertEquals(3, classes.getChildCount());
        // Before any tap, the first of the three classes is already stored as cid 1 together with
        // its class type.
        assertEquals("1", sp("cid"));
        assertEquals("一级建造师", sp("class_type"));
        assertEquals("建设工程法规", ((TextView) classes.getChildAt(1)).getText().toString());
        // Tapping the second class overwrites both stored keys, so cid and class_type always
        // describe the same class.
        classes.getChildAt(1).performClick();
        assertEquals("2", sp("cid"));
        assertEquals("二级建造师", sp("class_type"));
    }

    @Test
    public void expiredLoginGoesToLogin() throws Exception {
        login("t1");
        // The second body carries error_code -5, and that code alone must end on the new login
        // screen with the server's msg shown as the toast.
        reply("{}", "{\"error_code\":-5,\"msg\":\"登录已过期\"}", "{}", "{}", "{}", "{}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("/ver/android", request().getPath());
        // The token given to login is sent unchanged as the Authorization header.
        assertEquals("t1", request().getHeader("Authorization"));
        assertEquals(YiNewLoginActivity.class.getName(), opened(activity));
        assertEquals("登录已过期", toast());
    }

    @Test
    public void stopCancelsEveryHomeRequestInFlight() throws Exception {
        // The cast fixes the static type of the null view; no view is needed because only the
        // requests sent are counted.
        YiMainFragmentPresenter presenter = new YiMainFragmentPresenter((MainFragment) null);
        assertEquals(0, sentAfterStop(() -> {
            presenter.buyClass(new HashMap<>());
            presenter.bannerlist(new HashMap<>(), new HashMap<>());
        }, presenter::stop));
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
