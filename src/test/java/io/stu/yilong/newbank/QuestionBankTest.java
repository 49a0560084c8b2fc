/*
 * Robolectric tests for the question bank. They cover the topic fragment and the screens it links
 * to, the subject pickers, the chapter type filter and past papers. They also cover the records
 * chart, the wrong-question groups, collections, login redirects on negative error codes and
 * presenter cancellation. Activities are built directly through Robolectric, and views are clicked
 * through tap, which clears the static double-click guard first. That way successive taps in one
 * test are never swallowed, and tap returns the Intent each tap started. The exercise helpers
 * choose, page and stub are shared with ExerciseTest.
 */
package io.stu.yilong.newbank;

import static io.stu.yilong.bank.ExerciseTest.choose;
import static io.stu.yilong.bank.ExerciseTest.page;
import static io.stu.yilong.bank.ExerciseTest.stub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import io.stu.yilong.AppTestBase;
import io.stu.yilong.R;
import io.stu.yilong.activity.newdoyiexeces.YiChapterPracticeActivity;
import io.stu.yilong.activity.newdoyiexeces.YiNewAllProjectActivity;
import io.stu.yilong.activity.newdoyiexeces.YiNewDoCollActivity;
import io.stu.yilong.activity.newdoyiexeces.YiNewDoExActivity;
import io.stu.yilong.activity.newdoyiexeces.YiNewDoRecodeActivity;
import io.stu.yilong.activity.newdoyiexeces.YiNewHaveBuyActivity;
import io.stu.yilong.activity.newdoyiexeces.YiNewWrongActivity;
import io.stu.yilong.activity.newdoyiexeces.YiPaperIntroduceActivity;
import io.stu.yilong.activity.newdoyiexeces.YiPreviousPastActivity;
import io.stu.yilong.activity.newyilogin.YiNewLoginActivity;
import io.stu.yilong.fragment.newbank.TopicFragment;
import io.stu.yilong.presenter.NewQuestionaPresenter.YiNewBankQuestionPresenter;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiOtherUtils;
import okhttp3.mockwebserver.RecordedRequest;

import java.net.URLDecoder;

public class QuestionBankTest extends AppTestBase {

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the whole create, start and resume sequence, so the screen has loaded and
        // drawn before the test reads it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * The view must be a TextView, or the cast throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 点击 (不受防连点拦截), 返回新打开的页面 */
    private static Intent tap(Activity activity, View view) {
        // YiOtherUtils compares each click with the static lastClickTime, so setting it to 0 makes
        // every tap look far from the previous one.
        ReflectionHelpers.setStaticField(YiOtherUtils.class, "lastClickTime", 0L);
        view.performClick();
        // idle runs posted work first. getNextStartedActivity then removes the Intent it returns,
        // so each tap sees only what it opened itself, or null.
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The index counts attached child views, not adapter positions, so it matches the data only
     * while the list is laid out from its first row.
     */
    private static View row(Activity activity, int list, int index) {
        return ((RecyclerView) activity.findViewById(list)).getChildAt(index);
    }

    @Test
    public void topicPagePicksFirstSubjectShowsItAndLinksEveryScreen() {
        login("t1");
        FragmentActivity host = open(FragmentActivity.class);
        // The fragment goes into the plain host's content view, and commitNow creates its views
        // before idle lets the requests answer.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TopicFragment()).commitNow();
        idle();
        // The first subject's id, 31, is stored as the selected subject and is read back as the
        // string "31".
        assertEquals("31", sp("new_sid"));
        assertEquals("数学", text(host, R.id.topic_name));
        assertEquals("已做 120 题 · 正确率 78% · 学习 12 天", text(host, R.id.topic_stat));
        assertEquals("客服电话: 400-800-1234", text(host, R.id.topic_phone));
        assertEquals(2, ((RecyclerView) host.findViewById(R.id.topic_list)).getAdapter().getItemCount());
        assertEquals("继续做题: 第一章 集合与函数", text(host, R.id.topic_continue));
        // The continue line opens the exercise screen for the last chapter, tq_id 101.
        Intent goOn = tap(host, host.findViewById(R.id.topic_continue));
        assertEquals(YiNewDoExActivity.class.getName(), goOn.getComponent().getClassName());
        assertEquals(101, goOn.getIntExtra("tq_id", 0));
        // links and screens are parallel arrays of 7 entries each, so tapping links[i] must open
        // screens[i].
        int[] links = {R.id.topic_name, R.id.topic_all, R.id.topic_chapter, R.id.topic_past, R.id.topic_recode,
                R.id.topic_wrong, R.id.topic_coll};
        Class<?>[] screens = {YiNewHaveBuyActivity.class, YiNewAllProjectActivity.class, YiChapterPracticeActivity.class,
                YiPreviousPastActivity.class, YiNewDoRecodeActivity.class, YiNewWrongActivity.class, YiNewDoCollActivity.class};
        for (int i = 0; i < links.length; i++) {
            assertEquals(screens[i].getName(), tap(host, host.findViewById(links[i])).getComponent().getClassName());
        }
    }

    @Test
    public void projectScreensMarkTheSavedSubjectAndSaveTheChosenOne() {
        // Both picker screens share the tag layout and save behaviour, so one loop checks each
        // with the same data.
        for (Class<? extends Activity> screen : new Class[]{YiNewHaveBuyActivity.class, YiNewAllProjectActivity.class}) {
            // Subject 32 is stored before opening, so the second tag, index 1, starts selected and
            // the first does not.
            SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("new_sid", 32);
            Activity activity = open(screen);
            ViewGroup tags = row(activity, R.id.list_recycler, 0).findViewById(R.id.floow);
            assertEquals(3, tags.getChildCount());
            assertTrue(tags.getChildAt(1).isSelected());
            assertFalse(tags.getChildAt(0).isSelected());
            // Tapping tag 2 moves the selection, saves id 33 with its name "英语", and finishes the
            // screen.
            tap(activity, tags.getChildAt(2));
            assertTrue(tags.getChildAt(2).isSelected());
            assertFalse(tags.getChildAt(1).isSelected());
            assertEquals("33", sp("new_sid"));
            assertEquals("英语", sp("new_name"));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void allProjectsSaveTheSubjectOfTheTappedStage() throws Exception {
        // Each stage lists one subject. The first subject of row 1, the second stage, has id 21,
        // so saving 21 shows the tap used that row's own list and not stage 0's.
        reply("{\"err\":0,\"data\":{\"tproj_list\":[{\"name\":\"高中\",\"subject_list\":[{\"s_id\":31,\"s_name\":\"数学\"}]},"
                + "{\"name\":\"初中\",\"subject_list\":[{\"s_id\":21,\"s_name\":\"数学\"}]}]}}");
        Activity activity = open(YiNewAllProjectActivity.class);
        tap(activity, ((ViewGroup) row(activity, R.id.list_recycler, 1).findViewById(R.id.floow)).getChildAt(0));
        assertEquals("21", sp("new_sid"));
    }

    @Test
    public void chapterPracticeTypeFilterKeepsAllExclusive() {
        Activity activity = open(YiChapterPracticeActivity.class);
        // With no type chosen, the info line reports the all-types choice.
        assertEquals("已选题型: 全部", text(activity, R.id.list_info));
        // Rows 1 and 2 are picked, and row 0 is the all-types row.
        tap(activity, row(activity, R.id.list_recycler, 1));
        tap(activity, row(activity, R.id.list_recycler, 2));
        assertEquals("已选题型: 单选题 多选题", text(activity, R.id.list_info));
        Intent start = tap(activity, activity.findViewById(R.id.list_action));
        // The chosen type ids go as the text "[1,2]", and t_dotype 1 marks chapter practice.
        assertEquals("[1,2]", start.getStringExtra("s_type"));
        assertEquals(1, start.getIntExtra("t_dotype", 0));
        // Tapping the same rows again deselects them, and an empty choice falls back to all types.
        tap(activity, row(activity, R.id.list_recycler, 1));
        tap(activity, row(activity, R.id.list_recycler, 2));
        assertEquals("已选题型: 全部", text(activity, R.id.list_info));
        // Row 0 after row 3 drops the specific type, so choosing all types is exclusive in both
        // directions.
        tap(activity, row(activity, R.id.list_recycler, 3));
        tap(activity, row(activity, R.id.list_recycler, 0));
        assertEquals("已选题型: 全部", text(activity, R.id.list_info));
    }

    @Test
    public void pastPapersOpenTheirIntroductionAndExam() {
        Activity past = open(YiPreviousPastActivity.class);
        View paper = row(past, R.id.list_recycler, 1);
        assertEquals("小于589人做过", ((TextView) paper.findViewById(R.id.data_under)).getText().toString());
        // Row 0 opens the introduction with paper id 11 as n_id.
        Intent intro = tap(past, row(past, R.id.list_recycler, 0));
        assertEquals(11, intro.getIntExtra("n_id", 0));
        // The Intent from the list is reused, so the introduction loads exactly the paper that was
        // tapped.
        Activity introduce = open(YiPaperIntroduceActivity.class, intro);
        assertEquals("2023年高考数学真题", text(introduce, R.id.list_title));
        // The total of 22 questions equals 12 + 4 + 6 from the per-type lines.
        assertEquals("共 22 题, 限时 120 分钟\n单选题 12 道\n填空题 4 道\n解答题 6 道", text(introduce, R.id.list_info));
        Intent exam = tap(introduce, introduce.findViewById(R.id.list_action));
        assertEquals(YiNewDoExActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(11, exam.getIntExtra("tq_id", 0));
        // The exam Intent is opened for real, and paper mode is shown in the title.
        assertEquals("试卷考试", text(open(YiNewDoExActivity.class, exam), R.id.title));
    }

    @Test
    public void recordsShowLogsAndSwitchChartToWeeks() throws Exception {
        login("t2");
        // Three replies are queued in request order: the exam log, the daily chart, and the weekly
        // chart requested after the switch.
        reply("{\"data\":[{\"name\":\"第一章\",\"time\":\"03-02\",\"right\":8,\"total\":10}]}",
                "{\"data\":[{\"name\":\"03-02\",\"num\":10}]}", "{\"data\":[{\"name\":\"第9周\",\"num\":40}]}");
        Activity activity = open(YiNewDoRecodeActivity.class);
        // The info text lists the log rows, then a blank line, then the chart heading and its
        // rows.
        assertEquals("第一章  03-02  答对 8/10\n\n每日做题\n03-02  10 题\n", text(activity, R.id.list_info));
        RecordedRequest log = request();
        assertTrue(log.getPath().startsWith("/newtopic/t_examlog?"));
        assertEquals("t2", log.getHeader("Authorization"));
        // The second request is the daily chart, marked by type=1.
        assertTrue(request().getPath().contains("type=1"));
        // The switch requests type=2, replaces the chart lines with weekly ones, and relabels the
        // button to switch back to daily.
        tap(activity, activity.findViewById(R.id.list_action));
        assertTrue(request().getPath().contains("type=2"));
        assertEquals("第一章  03-02  答对 8/10\n\n每周做题\n第9周  40 题\n", text(activity, R.id.list_info));
        assertEquals("按日统计", text(activity, R.id.list_action));
    }

    @Test
    public void wrongListKeepsOneChapterGroupOpenAndOpensExercises() {
        YiNewWrongActivity activity = open(YiNewWrongActivity.class);
        ExpandableListView list = activity.findViewById(R.id.wrong_list);
        // Group 0 opens the daily exercise directly with type 1 instead of expanding.
        Intent daily = tap(activity, groupView(list, 0));
        assertEquals(1, daily.getIntExtra("type", 0));
        // Groups 1 and 2 expand, and opening group 2 collapses group 1, so at most one of them is
        // open.
        tap(activity, groupView(list, 1));
        assertTrue(list.isGroupExpanded(1));
        tap(activity, groupView(list, 2));
        assertTrue(list.isGroupExpanded(2));
        assertFalse(list.isGroupExpanded(1));
        // With group 2 open, flat position 3 is its child, a RecyclerView of chapters. This holds
        // only while the list starts at its first row.
        RecyclerView chapters = (RecyclerView) list.getChildAt(3);
        Intent chapter = tap(activity, chapters.getChildAt(1).findViewById(R.id.re));
        // Chapter row 1 opens tq_id 102 in wrong-question mode, t_dotype 3.
        assertEquals(102, chapter.getIntExtra("tq_id", 0));
        assertEquals(3, chapter.getIntExtra("t_dotype", 0));
    }

    @Test
    public void wrongBankExerciseShowsAnswersAndSubmits() throws Exception {
        login("t3");
        // The subject is stored here as a string, and it must reach the load request as s_id=31.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("new_sid", "31");
        YiNewWrongActivity wrong = open(YiNewWrongActivity.class);
        Intent daily = tap(wrong, groupView(wrong.findViewById(R.id.wrong_list), 0));
        // The first reply is the question list fixture and the second answers the submit.
        reply(stub("newtopic/t_do_list.json"), "{\"err\":0,\"msg\":\"答对 1 题\"}");
        Activity exercise = open(YiNewDoExActivity.class, daily);
        assertEquals("错题练习", text(exercise, R.id.title));
        RecordedRequest load = request();
        String path = URLDecoder.decode(load.getPath(), "UTF-8");
        // The path is decoded so that encoded query characters compare as plain text.
        assertTrue(path, path.startsWith("/newtopic/t_do_list?") && path.contains("s_id=31") && path.contains("t_dotype=3"));
        assertEquals("t3", load.getHeader("Authorization"));
        assertTrue(((TextView) page(exercise, 0).findViewById(R.id.q_title)).getText().toString().startsWith("1. 【单选题】集合"));
        // Option index 2 gives answer C. Questions left unanswered appear as empty entries, hence
        // "C,," in the submit.
        choose(page(exercise, 0), 2);
        exercise.findViewById(R.id.btn_submit).performClick();
        String submit = URLDecoder.decode(request().getPath(), "UTF-8");
        // e_right=1 counts the single correct answer, and the server message is then toasted
        // before the screen finishes.
        assertTrue(submit, submit.startsWith("/newtopic/t_do_add?") && submit.contains("e_answer=C,,") && submit.contains("e_right=1"));
        assertEquals("答对 1 题", toast());
        assertTrue(exercise.isFinishing());
    }

    private static View groupView(ExpandableListView list, int group) {
        // The group's packed position becomes a flat position, and subtracting the first visible
        // position turns it into a child index. So the group row must be on screen.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        // Clicks go to the lin_expand view inside the row, not to the row itself.
        return list.getChildAt(flat - list.getFirstVisiblePosition()).findViewById(R.id.lin_expand);
    }

    @Test
    public void collectedChaptersOpenTheirQuestions() {
        Activity activity = open(YiNewDoCollActivity.class);
        View chapter = row(activity, R.id.list_recycler, 1);
        assertEquals("共4道", ((TextView) chapter.findViewById(R.id.num)).getText().toString());
        Intent start = tap(activity, chapter.findViewById(R.id.re));
        assertEquals(103, start.getIntExtra("tq_id", 0));
        // A collected chapter opens with t_dotype 4, while the wrong list uses 3 and chapter
        // practice uses 1.
        assertEquals(4, start.getIntExtra("t_dotype", 0));
    }

    @Test
    public void negativeErrorCodeSendsUserToLogin() throws Exception {
        // Four replies answer four screen loads in order. Codes -1, -5 and -2 each redirect to
        // login, and only the fourth, with code 0, loads its one paper.
        reply("{\"error_code\":-1,\"msg\":\"请重新登录\"}", "{\"error_code\":-5}", "{\"error_code\":-2}",
                "{\"error_code\":0,\"data\":{\"tp_list\":[{\"n_id\":11,\"n_name\":\"真题\"}]}}");
        Activity coll = open(YiNewDoCollActivity.class);
        assertEquals(YiNewLoginActivity.class.getName(), opened(coll));
        // Only the first reply has a msg, and that msg is toasted along with the redirect.
        assertEquals("请重新登录", toast());
        assertEquals(YiNewLoginActivity.class.getName(), opened(open(YiPreviousPastActivity.class)));
        assertEquals(YiNewLoginActivity.class.getName(), opened(open(YiPreviousPastActivity.class)));
        assertEquals(1, ((RecyclerView) open(YiPreviousPastActivity.class).findViewById(R.id.list_recycler)).getAdapter().getItemCount());
        login("t1");
        reply("{\"error_code\":-5,\"msg\":\"登录已过期\"}");
        // Logging in again does not stop the redirect, because the exercise screen, opened with
        // s_type "[-1]", still goes to login on -5.
        assertEquals(YiNewLoginActivity.class.getName(), opened(open(YiNewDoExActivity.class, new Intent().putExtra("s_type", "[-1]"))));
    }

    @Test
    public void stopCancelsEveryTopicRequestInFlight() throws Exception {
        // A null fragment is enough here, because only the requests that get through after stop
        // are counted and 0 is expected.
        YiNewBankQuestionPresenter presenter = new YiNewBankQuestionPresenter((TopicFragment) null);
        assertEquals(0, sentAfterStop(() -> {
            presenter.getPhone();
            presenter.update();
        }, presenter::stop));
    }

    @Test
    public void emptyDataShowsTheFailure() throws Exception {
        // err 0 with no data field leaves the collection list empty and shows the failure toast.
        reply("{\"err\":0}");
        assertEquals(0, ((RecyclerView) open(YiNewDoCollActivity.class).findViewById(R.id.list_recycler))
                .getAdapter().getItemCount());
        assertEquals("失败", toast());
    }
}
