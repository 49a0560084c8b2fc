/*
 * Tests the course page fragment and its tab fragments, each hosted alone in a fresh
 * AppCompatActivity with token t1 logged in. show builds the host, commits the fragment and runs
 * posted work, so the first loads have answered before its root view is read. The text and row
 * helpers read from that root. The tests check rendered text, the agreement dialog, the one-time
 * guide, the reload once the first project is stored, and item clicks. They also check that
 * expired logins redirect to the login screen.
 */
package io.stu.yilong.newcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.stu.yilong.AppTestBase;
import io.stu.yilong.R;
import io.stu.yilong.activity.newyicourse.NewCopySowCatalogueActivity;
import io.stu.yilong.activity.newyicourse.NewStudentAllProjectActivity;
import io.stu.yilong.activity.newyilogin.YiNewLoginActivity;
import io.stu.yilong.activity.yivideo.YiNewSpeedPlayActivity;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.fragment.newcourse.NewCourseHistoryFragment;
import io.stu.yilong.fragment.newcourse.NewCourseTabFragment;
import io.stu.yilong.fragment.newcourse.NewCourseTrackFragment;
import io.stu.yilong.fragment.newcourse.NewLiveLessonFragment;
import io.stu.yilong.fragment.newcourse.NewLiveStreamingFragment;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** 课程页和它的各标签 */
public class CoursePageTest extends AppTestBase {
    /**
     * Both fields are replaced by each show call, so a test that shows a second fragment reads
     * only the newest one.
     */
    private AppCompatActivity host;
    private View root;

    @Before
    public void setUp() {
        // Every request is expected to carry t1 as its Authorization header.
        login("t1");
    }

    private void show(Fragment fragment) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        // The fragment view is read after idle so that load results already fill it.
        root = fragment.getView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View row(int position) {
        RecyclerView list = root.findViewById(R.id.new_recycler);
        // A fixed 1000×2000 layout makes the RecyclerView create view holders. Without it,
        // findViewHolderForAdapterPosition returns null and the call after it throws
        // NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void coursePageShowsStudyAndSignsAgreement() throws Exception {
        show(new NewCourseFragment());
        assertEquals("一级建造师 ▼", text(R.id.course_project));
        assertEquals("已连续听课 5 天", text(R.id.course_days));
        // Durations are formatted as hours and minutes, so 35 minutes today reads 0小时35分钟 and the
        // total reads 21小时0分钟.
        assertEquals("今日学习 0小时35分钟，累计 21小时0分钟 ›", text(R.id.course_duration));
        assertEquals("免费试听 2 节 ›", text(R.id.course_audition));

        // The reply is queued before the agreement dialog's positive button is clicked, so it
        // answers check_card with agr_id=1.
        reply("{\"err\":0,\"msg\":\"ok\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        RecordedRequest request = request();
        assertTrue(request.getPath(), request.getPath().startsWith("/agreement/check_card?") && request.getPath().contains("agr_id=1"));
        assertEquals("t1", request.getHeader("Authorization"));
        assertEquals("认证成功", toast());

        root.findViewById(R.id.course_project).performClick();
        assertEquals(NewStudentAllProjectActivity.class.getName(), opened(host));
    }

    @Test
    public void guideIsSentAwayOnce() {
        // is_help "0" makes the guide visible. Clicking it hides the guide and stores "1", so it
        // is not shown again.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("is_help", "0");
        show(new NewCourseFragment());
        View guide = root.findViewById(R.id.course_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals("1", sp("is_help"));
    }

    @Test
    public void courseTabsReloadOnceTheFirstProjectIsStored() throws Exception {
        // replies come through the main looper, so the tabs ask before c_list has answered
        RxAndroidPlugins.reset();
        // The dispatcher answers by path. The course list is returned only for exactly pid=1 and
        // every other path gets "{}", so the count of 1 shows a reload after project 1 was stored.
        reply().setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                return new MockResponse().setBody(path.startsWith("/person/c_list") ? "{\"err\":0,\"data\":[{\"id\":1,\"name\":\"一级建造师\"}]}"
                        : path.equals("/newclass/c_course?pid=1") ? "{\"err\":0,\"data\":[{\"id\":11,\"name\":\"经济\",\"num\":4}]}" : "{}");
            }
        });
        NewCourseFragment course = new NewCourseFragment();
        show(course);
        // root is redirected to the child tab's view. If no NewCourseTabFragment exists, root
        // stays on the course page and the lookup fails.
        for (Fragment tab : course.getChildFragmentManager().getFragments()) {
            if (tab instanceof NewCourseTabFragment) root = tab.getView();
        }
        assertEquals("共 1 门课程", text(R.id.new_title));
    }

    @Test
    public void courseTabOpensCatalogue() {
        show(new NewCourseTabFragment());
        assertEquals("共 3 门课程", text(R.id.new_title));
        ListView list = root.findViewById(R.id.new_list);
        // Position 1 with a null view opens the catalogue for that course.
        list.performItemClick(null, 1, 1);
        assertEquals(NewCopySowCatalogueActivity.class.getName(), opened(host));
    }

    @Test
    public void liveLessonPlaysOnlyEndedLessons() {
        show(new NewLiveLessonFragment());
        assertEquals("直播课 3 节", text(R.id.new_title));
        // The title's lesson count and the adapter's 5 items are checked separately.
        assertEquals(5, ((RecyclerView) root.findViewById(R.id.new_recycler)).getAdapter().getItemCount());
        // Row 1 is live now and only toasts. Row 0 has ended, so it opens the player.
        row(1).performClick();
        assertEquals("直播中", toast());
        row(0).performClick();
        assertEquals(YiNewSpeedPlayActivity.class.getName(), opened(host));
    }

    @Test
    public void liveNoticeIsBooked() throws Exception {
        show(new NewLiveStreamingFragment());
        reply("{\"err\":0,\"msg\":\"预约成功\"}");
        row(0).findViewById(R.id.item_btn).performClick();
        // Booking sends the notice's id 41 to to_order, and the button then relabels itself.
        assertTrue(request().getPath().startsWith("/newclass/to_order?id=41"));
        assertEquals("预约成功", toast());
        assertEquals("已预约", ((TextView) row(0).findViewById(R.id.item_btn)).getText().toString());
    }

    @Test
    public void historyOpensOnlyEnabledCourses() throws Exception {
        show(new NewCourseHistoryFragment());
        assertEquals("最近听课 2 次", text(R.id.new_title));
        row(0).performClick();
        assertEquals(NewCopySowCatalogueActivity.class.getName(), opened(host));
        // The same row is clicked again with an err 1 answer queued, so this time it only toasts
        // and opens nothing.
        reply("{\"err\":1,\"msg\":\"课程已过期\"}");
        row(0).performClick();
        assertEquals("课程已过期", toast());
        assertEquals(null, opened(host));
    }

    @Test
    public void trackListsStudiedCourses() {
        show(new NewCourseTrackFragment());
        assertEquals("学过 2 门课程", text(R.id.new_title));
        // The info line joins the total study time and the most recent study date.
        assertEquals("累计 3小时30分钟，最近 2024-05-06", ((TextView) row(0).findViewById(R.id.item_info)).getText().toString());
    }

    @Test
    public void expiredLoginGoesToLogin() throws Exception {
        // The two replies are used in order, -5 by the history fragment and -1 by the live
        // fragment. Each toasts its message and redirects to login.
        reply("{\"error_code\":-5,\"msg\":\"登录已失效\"}", "{\"error_code\":-1,\"msg\":\"请重新登录\"}");
        show(new NewCourseHistoryFragment());
        assertEquals("登录已失效", toast());
        assertEquals(YiNewLoginActivity.class.getName(), opened(host));
        show(new NewLiveStreamingFragment());
        assertEquals("请重新登录", toast());
        assertEquals(YiNewLoginActivity.class.getName(), opened(host));
    }
}
