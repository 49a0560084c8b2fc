/*
 * Robolectric tests for the course side: the project tab, course detail, the paged resource list,
 * the two video players, listening records, collected courses, handouts and downloaded handouts.
 * project hosts the tab fragment and start opens an activity. Both log in as "t1" first and idle
 * after setup, so the token is there for the first requests and their replies have been handled.
 * click lays a list out at a fixed size and clicks a row or a view inside it. Before that it calls
 * allowClick, which zeroes YiOtherUtils.lastClickTime so clicks made one right after another are
 * not measured against the previous click's time.
 */
package io.stu.yilong.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.stu.yilong.AppTestBase;
import io.stu.yilong.R;
import io.stu.yilong.activity.yibank.CollectionQuestionActivity;
import io.stu.yilong.activity.yicourse.MyCourseActivity;
import io.stu.yilong.activity.yicourse.ProjectDetailActivity;
import io.stu.yilong.activity.yicourse.ProjectItemActivity;
import io.stu.yilong.activity.yicourse.RecodeActivity;
import io.stu.yilong.activity.yijiangyi.JiangDownActivity;
import io.stu.yilong.activity.yijiangyi.JiangYiActivity;
import io.stu.yilong.activity.yijiangyi.NewJiangYiActivity;
import io.stu.yilong.activity.yilogin.LoginActivity;
import io.stu.yilong.activity.yivideo.YiDownloadListActivity;
import io.stu.yilong.activity.yivideo.YiNewSpeedPlayActivity;
import io.stu.yilong.activity.yivideo.YiSpeedPlayActivity;
import io.stu.yilong.fragment.ProjectFragment;
import io.stu.yilong.yiutil.YiOtherUtils;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.io.File;
import java.time.Duration;

public class CourseTest extends AppTestBase {

    @Test
    public void myCoursesShowSubjectsTimeAndLinks() {
        FragmentActivity host = project();
        // The study time and the subject rows come from the default data.
        assertEquals("1小时30分钟", text(host, R.id.time));
        // Row 1 opens course detail with sid as an int, 12, and the subject name.
        click(host.findViewById(R.id.recyclerView), 1, R.id.study);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("sid", 0));
        assertEquals("建设工程法规", next.getStringExtra("name"));
        int[] links = {R.id.li_listener, R.id.li_recode, R.id.li_off_line};
        Class<?>[] screens = {MyCourseActivity.class, RecodeActivity.class, YiDownloadListActivity.class};
        for (int i = 0; i < links.length; i++) {
            // The three links are clicked back to back, so lastClickTime is cleared before each
            // one.
            allowClick();
            host.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), opened(host));
        }
    }

    @Test
    public void myCoursesListTheSubjectsOfAllEntries() throws Exception {
        // Each info entry carries its own subject list, and the rows are all of them together: two
        // entries with one subject each give 2 rows. Three replies are queued because the tab
        // makes three requests.
        reply("{\"err\":0,\"info\":[{\"subject\":[{\"k_id\":11,\"k_name\":\"建设工程经济\"}]},"
                + "{\"subject\":[{\"k_id\":21,\"k_name\":\"建筑工程实务\"}]}]}", "{}", "{}");
        FragmentActivity host = project();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        click(list, 0, R.id.study);
        assertEquals(11, shadowOf(host).getNextStartedActivity().getIntExtra("sid", 0));
    }

    @Test
    public void errorCodeMinusOneLogsOut() throws Exception {
        // error_code -1 forces logout even though err is 0. The saved token becomes "" and
        // LoginActivity opens.
        reply("{\"err\":0,\"error_code\":-1,\"msg\":\"已在别处登录\"}", "{}", "{}");
        FragmentActivity host = project();
        assertEquals("t1", request().getHeader("Authorization"));
        assertEquals(LoginActivity.class.getName(), opened(host));
        assertEquals("", sp("token"));
    }

    @Test
    public void courseDetailOpensResourcesHandoutsAndDownloads() throws Exception {
        reply("{\"err\":0,\"date\":{\"list\":[{\"s_id\":101,\"s_name\":\"资金时间价值\",\"s_year\":2023}]}}");
        Activity activity = start(new Intent().putExtra("sid", 11).putExtra("name", "建设工程经济"), ProjectDetailActivity.class);
        RecordedRequest request = request();
        // The int extra 11 is sent as the query parameter s_id "11".
        assertEquals("11", request.getRequestUrl().queryParameter("s_id"));
        assertEquals("t1", request.getHeader("Authorization"));
        assertEquals("建设工程经济", text(activity, R.id.toolbar_title));
        click(activity.findViewById(R.id.recyclerView), 0, R.id.go_study);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("sid", 0));
        // The item's name is its year, a space, then its name.
        assertEquals("2023 资金时间价值", next.getStringExtra("name"));
        click(activity.findViewById(R.id.recyclerView), 0, R.id.xia);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewJiangYiActivity.class.getName(), next.getComponent().getClassName());
        // The handout screen receives sid as the String "101", while ProjectItemActivity received
        // the int 101.
        assertEquals("101", next.getStringExtra("sid"));
        assertEquals("已下载讲义", text(activity, R.id.toolbar_right_test));
        activity.findViewById(R.id.toolbar_right_test).performClick();
        assertEquals(JiangDownActivity.class.getName(), opened(activity));
    }

    @Test
    public void resourcesCollectAndPlay() {
        // the first page is requested before the list exists: its reply must come through the main looper
        RxAndroidPlugins.reset();
        Activity activity = start(new Intent().putExtra("sid", 101).putExtra("name", "2023 资金时间价值"), ProjectItemActivity.class);
        idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // cancel_coll on row 0 collects the resource, as its toast shows.
        click(list, 0, R.id.cancel_coll);
        assertEquals("收藏成功", toast());
        click(list, 1, R.id.ready_study);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YiNewSpeedPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("E5F6A7B8", next.getStringExtra("videoId"));
        assertEquals("101", next.getStringExtra("sid"));
    }

    @Test
    public void failedResourcePageShowsTheErrorAndIsAskedForAgain() throws Exception {
        // Fifteen rows come back for the first page, so scrolling to the end asks for page 2.
        StringBuilder rows = new StringBuilder("{\"s_id\":101}");
        for (int i = 1; i < 15; i++) rows.append(",{\"s_id\":101}");
        // Only this one reply is queued. Every later request gets an HTTP 404.
        MockWebServer server = reply("{\"date\":{\"list\":[" + rows + "]}}");
        RxAndroidPlugins.reset();
        SwipeRecyclerView list = start(new Intent(), ProjectItemActivity.class).findViewById(R.id.recyclerView);
        idle();
        for (int n = 0; n < 2; n++) {
            list.scrollToPosition(15);
            idle();
            // The list is scrolled to position 15 and then given a simulated drag and scroll, so
            // its end-of-list check runs.
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
            list.onScrolled(0, 10);
            // Advancing the main looper by one second runs work the scroll handling scheduled for
            // later.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("HTTP 404 Client Error", toast());
        // Three requests are made: page 1 and two tries of page 2. The failed page is asked for
        // again instead of moving on.
        assertEquals(3, server.getRequestCount());
        request();
        // The first request is skipped. The other two form bodies must both end with page=2.
        for (int n = 0; n < 2; n++) assertTrue(request().getBody().readUtf8().endsWith("page=2"));
    }

    @Test
    public void playerRecordsCollectsCancelsAndDownloads() throws Exception {
        reply("{\"err\":0}", "{\"err\":0,\"msg\":\"已记录\"}", "{\"err\":0,\"msg\":\"收藏成功\"}", "{}");
        Activity activity = start(play("V9"), YiSpeedPlayActivity.class);
        // The first request has no query string; the second carries sid 101 from the intent.
        assertEquals("/newclass/est_add", request().getPath());
        assertEquals("101", request().getRequestUrl().queryParameter("sid"));
        TextView coll = activity.findViewById(R.id.play_coll);
        // The first click adds the collection and relabels the button; the second calls co_del and
        // restores the label.
        coll.performClick();
        assertEquals("收藏成功", toast());
        assertEquals("已收藏", coll.getText().toString());
        assertTrue(request().getPath().startsWith("/person/co_add"));
        coll.performClick();
        assertTrue(request().getPath().startsWith("/person/co_del"));
        assertEquals("收藏", coll.getText().toString());
        activity.findViewById(R.id.play_handout).performClick();
        assertEquals(JiangYiActivity.class.getName(), opened(activity));

        activity.findViewById(R.id.play_down).performClick();
        // The download list's last row is the video this player just queued, with its title and
        // sid.
        Activity downloads = start(new Intent(), YiDownloadListActivity.class);
        RecyclerView list = downloads.findViewById(R.id.list);
        int last = list.getAdapter().getItemCount() - 1;
        click(list, last, R.id.ready_study);
        Intent next = shadowOf(downloads).getNextStartedActivity();
        assertEquals("V9", next.getStringExtra("videoId"));
        assertEquals("利息的计算", next.getStringExtra("videoTitle"));
        assertEquals("101", next.getStringExtra("sid"));
        downloads.findViewById(R.id.toolbar_right_test).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup rg = dialog.findViewById(R.id.rg);
        // Choosing the second option saves download_num as "2" and closes the dialog.
        rg.check(rg.getChildAt(1).getId());
        assertEquals("2", sp("download_num"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newPlayerCollectsTheCourseAndOpensHandouts() throws Exception {
        reply("{\"err\":0}", "{\"err\":0}", "{\"err\":0,\"msg\":\"收藏成功\"}");
        Activity activity = start(play("V9"), YiNewSpeedPlayActivity.class);
        // Two startup requests are skipped before the collect request.
        request();
        request();
        activity.findViewById(R.id.play_coll).performClick();
        // The new player collects through /class/co_add, not the /person/co_add path of the older
        // player.
        assertTrue(request().getPath().startsWith("/class/co_add"));
        assertEquals("收藏成功", toast());
        assertEquals("已收藏", text(activity, R.id.play_coll));
        activity.findViewById(R.id.play_handout).performClick();
        assertEquals(NewJiangYiActivity.class.getName(), opened(activity));
    }

    @Test
    public void listeningRecordsPlayAndDelete() throws Exception {
        reply("{\"err\":0,\"data\":[{\"r_id\":4,\"s_id\":101,\"s_name\":\"利息的计算\",\"r_url\":\"V9\"}]}",
                "{\"err\":0,\"msg\":\"删除成功\"}");
        Activity activity = start(new Intent(), MyCourseActivity.class);
        RecordedRequest request = request();
        // Records are fetched by POST with the token in the header.
        assertEquals("POST", request.getMethod());
        assertEquals("t1", request.getHeader("Authorization"));
        RecyclerView list = activity.findViewById(R.id.list);
        // Position 0 with id 0 clicks the whole row, which opens the older player.
        click(list, 0, 0);
        assertEquals(YiSpeedPlayActivity.class.getName(), opened(activity));
        click(list, 0, R.id.item_action);
        // Deleting sends the record's r_id 4 in the query. It toasts msg and removes the only row,
        // leaving 0.
        assertEquals("/class/r_del?r_id=4", request().getPath());
        assertEquals("删除成功", toast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void listErrorShowsMsg() throws Exception {
        reply("{\"err\":1,\"msg\":\"请先购买课程\"}");
        Activity activity = start(new Intent(), MyCourseActivity.class);
        assertEquals("请先购买课程", toast());
        // On err 1 only msg is toasted, and no adapter is set on the list.
        assertNull(((RecyclerView) activity.findViewById(R.id.list)).getAdapter());
    }

    @Test
    public void collectedCoursesCancel() {
        removes(RecodeActivity.class, new Intent(), "已取消收藏");
    }

    @Test
    public void handoutsDelete() {
        removes(JiangYiActivity.class, new Intent().putExtra("sid", "101"), "删除成功");
    }

    @Test
    public void collectedQuestionsDelete() {
        removes(CollectionQuestionActivity.class, new Intent(), "删除成功");
    }

    @Test
    public void handoutDownloadIsListedAndDeleted() {
        Activity activity = start(new Intent().putExtra("sid", "101").putExtra("videoTitle", "资金时间价值"), NewJiangYiActivity.class);
        click(activity.findViewById(R.id.list), 0, R.id.item_action);
        // The file name is videoTitle + "讲义.txt". The file is written into JiangDownActivity.dir()
        // and must not be empty.
        assertEquals("已下载: 资金时间价值讲义.txt", toast());
        File file = new File(JiangDownActivity.dir(), "资金时间价值讲义.txt");
        assertTrue(file.length() > 0);
        Activity downloads = start(new Intent(), JiangDownActivity.class);
        click(downloads.findViewById(R.id.list), 0, R.id.item_action);
        assertEquals("已删除", toast());
        // Deleting from the downloads screen removes the file from disk.
        assertFalse(file.exists());
    }

    /** 列表页的操作成功后提示 msg 并去掉那一行 */
    private void removes(Class<? extends Activity> screen, Intent intent, String msg) {
        // Each screen in these tests starts with two rows, so one is left after a row is removed.
        Activity activity = start(intent, screen);
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        click(list, 0, R.id.item_action);
        assertEquals(msg, toast());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private static Intent play(String videoId) {
        // sid is passed as the String "101"; the players forward it unchanged.
        return new Intent().putExtra("videoId", videoId).putExtra("videoTitle", "利息的计算").putExtra("sid", "101");
    }

    private static FragmentActivity project() {
        login("t1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow creates the fragment view before idle lets its requests finish.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProjectFragment()).commitNow();
        idle();
        return host;
    }

    private static Activity start(Intent intent, Class<? extends Activity> screen) {
        login("t1");
        // Sets the explicit component on the caller's Intent, so the extras already on it are
        // kept.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** 点第 position 行里的 id (0 点整行) */
    private static void click(RecyclerView list, int position, int id) {
        // Same fixed 1080x1920 layout as BankTest.row. The position must fall inside that area,
        // otherwise its holder is null and itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        allowClick();
        (id == 0 ? row : row.findViewById(id)).performClick();
        idle();
    }

    private static void allowClick() {
        ReflectionHelpers.setStaticField(YiOtherUtils.class, "lastClickTime", 0L);
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
