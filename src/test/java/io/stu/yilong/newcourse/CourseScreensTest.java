/*
 * Robolectric tests that open each course screen while logged in as "t1", use its list or buttons,
 * and then check the title, the saved preferences, the request sent and the next screen started.
 * open() builds the activity and stores it in screen, which title(), click(), row() and button()
 * all read, so every test calls open() first. Answers passed to reply() before an action are what
 * the screen gets back from the network, and request() then shows what it sent.
 */
package io.stu.yilong.newcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.stu.yilong.AppTestBase;
import io.stu.yilong.R;
import io.stu.yilong.activity.newyicourse.NewAuditionAllProjectActivity;
import io.stu.yilong.activity.newyicourse.NewCollectCourseActiity;
import io.stu.yilong.activity.newyicourse.NewCollectCourseListActivity;
import io.stu.yilong.activity.newyicourse.NewCopySowCatalogueActivity;
import io.stu.yilong.activity.newyicourse.NewCourseRecordActivity;
import io.stu.yilong.activity.newyicourse.NewStuHaveBuyActivity;
import io.stu.yilong.activity.newyicourse.NewStudentAllProjectActivity;
import io.stu.yilong.activity.yinewmy.YiAgreementActivity;
import io.stu.yilong.activity.yinewmy.YiNewInformationListActivity;
import io.stu.yilong.activity.yivideo.YiNewSpeedPlayActivity;
import io.stu.yilong.base.Constants;
import io.stu.yilong.yiutil.SharedPreferencesUtil;

/** 课程页打开的各个页面 */
public class CourseScreensTest extends AppTestBase {
    /**
     * The activity under test, set by open(); until then every helper that reads it throws a
     * NullPointerException.
     */
    private Activity screen;

    @Before
    public void setUp() {
        login("t1");
    }

    private void open(Class<? extends Activity> type, Intent intent) {
        // setClass points the intent at the given type, so callers pass a bare Intent that only
        // carries extras; setup() runs the activity through create, start and resume, and idle()
        // follows before any assertion reads its views.
        screen = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        idle();
    }

    private String title() {
        return ((TextView) screen.findViewById(R.id.new_title)).getText().toString();
    }

    private void click(int position) {
        ((ListView) screen.findViewById(R.id.new_list)).performItemClick(null, position, position);
        idle();
    }

    private View row(int position) {
        RecyclerView list = screen.findViewById(R.id.new_recycler);
        // RecyclerView makes no view holders until it is measured and laid out; measure(0, 0) is
        // an unspecified size and the 1000 by 2000 pixel layout fits the first rows, and a row not
        // laid out gives a null holder and a NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String button(int position) {
        return ((TextView) row(position).findViewById(R.id.item_btn)).getText().toString();
    }

    @Test
    public void auditionProjectIsLikedAndChosen() throws Exception {
        // Stored before open() so the screen starts with projects 1 and 4 liked; row 3 shows
        // "已关注", which matches a project id equal to position plus one (row 1 is id 2, row 2 is id
        // 3).
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("inte_pid", "1,4");
        open(NewAuditionAllProjectActivity.class, new Intent());
        assertEquals("已关注", button(3));
        // Queued before the click because the like request goes out during performClick().
        reply("{\"err\":0,\"msg\":\"关注成功\"}");
        row(1).findViewById(R.id.item_btn).performClick();
        // Liking row 1 appends its id 2 to "1,4", giving "1,4,2"; this value is sent as like_pid
        // and saved back to inte_pid.
        assertEquals("1,4,2", request().getRequestUrl().queryParameter("like_pid"));
        assertEquals("关注成功", toast());
        assertEquals("1,4,2", sp("inte_pid"));
        assertEquals("已关注", button(1));
        row(2).performClick();
        assertEquals("3", sp(Constants.STUSELECTPRO));
        assertEquals("造价工程师", sp(Constants.PROSELECTNAME));
        // Choosing a project saves its id and name and then closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void studentProjectIsChosen() {
        open(NewStudentAllProjectActivity.class, new Intent());
        // Row 1 stores project id "2", the same position-plus-one mapping as the audition list.
        click(1);
        assertEquals("2", sp(Constants.STUSELECTPRO));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void boughtProjectsAreListed() {
        open(NewStuHaveBuyActivity.class, new Intent());
        assertEquals("已购 2 个项目", title());
    }

    @Test
    public void studyTimeIsShownByDay() {
        open(NewCourseRecordActivity.class, new Intent());
        // The title holds two lines, today's study time and the total, and the list holds one row
        // per day, three here.
        assertEquals("今日学习 0小时35分钟\n累计学习 21小时0分钟", title());
        assertEquals(3, ((ListView) screen.findViewById(R.id.new_list)).getAdapter().getCount());
    }

    @Test
    public void catalogueLessonIsPlayed() throws Exception {
        // The cid and name extras build the title; note the two spaces before the lesson count.
        open(NewCopySowCatalogueActivity.class, new Intent().putExtra("cid", 11).putExtra("name", "经济"));
        assertEquals("经济  共 3 节", title());
        reply("{\"data\":[{\"id\":102,\"title\":\"第2讲\",\"video_id\":\"V102\"}]}");
        click(1);
        // The click posts the lesson id as a form body, and the video_id from the reply becomes
        // the player's videoId extra.
        assertEquals("id=102", request().getBody().readUtf8());
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(YiNewSpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("V102", play.getStringExtra("videoId"));
    }

    @Test
    public void collectedCourseOpensItsLessons() {
        open(NewCollectCourseActiity.class, new Intent());
        assertEquals("建设工程经济 精讲班（收藏 2 节）", ((ListView) screen.findViewById(R.id.new_list)).getAdapter().getItem(0));
        click(0);
        assertEquals(NewCollectCourseListActivity.class.getName(), opened(screen));
    }

    @Test
    public void collectedLessonIsRemovedAndCollectedAgain() throws Exception {
        open(NewCollectCourseListActivity.class, new Intent().putExtra("cid", 11).putExtra("name", "经济"));
        assertEquals("经济：共 3 节，收藏 2 节", title());
        // Two answers are queued for the two clicks in that order; row 0 starts collected, so the
        // first click removes it through co_del with its sid 101.
        reply("{\"err\":0,\"msg\":\"已取消收藏\"}", "{\"err\":0,\"msg\":\"收藏成功\"}");
        row(0).findViewById(R.id.item_btn).performClick();
        assertTrue(request().getPath().startsWith("/person/co_del?sid=101"));
        assertEquals("已取消收藏", toast());
        // After a removal the same button offers "收藏", and the second click adds the lesson back
        // through co_add.
        assertEquals("收藏", button(0));
        row(0).findViewById(R.id.item_btn).performClick();
        assertTrue(request().getPath().startsWith("/person/co_add?"));
        assertEquals("收藏成功", toast());
        assertEquals("取消收藏", button(0));
    }

    @Test
    public void auditionLessonIsPlayed() {
        open(YiNewInformationListActivity.class, new Intent());
        click(0);
        assertEquals(YiNewSpeedPlayActivity.class.getName(), opened(screen));
    }

    @Test
    public void agreementIsShown() throws Exception {
        // Queued before open() because the agreement is fetched while the screen starts; the title
        // and the content are joined by a blank line.
        reply("{\"data\":{\"title\":\"班型协议\",\"content\":\"条款\"}}");
        open(YiAgreementActivity.class, new Intent().putExtra("agreeId", 7));
        // The agreeId extra 7 is sent as agr_id.
        assertTrue(request().getPath().startsWith("/agreement/agree_sign_info?agr_id=7"));
        assertEquals("班型协议\n\n条款", ((TextView) screen.findViewById(R.id.agree_text)).getText().toString());
    }
}
