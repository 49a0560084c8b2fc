/*
 * Robolectric tests for answering and submitting an exercise, the result report, the parsing
 * screens, continuing an unfinished exercise, the exercise record, the wrong-question book and the
 * rule that decides a right answer. paper builds the shared extras: paper 31 of subject 1,
 * exercise 101, the given answers and the fixed key RIGHTS, and open starts a screen with them.
 * page moves the ViewPager to a question and returns that page's view; choose clicks an option
 * there. stub reads canned JSON so a test can queue the same bodies as the server stubs, and row
 * comes from BankTest to lay out grid cells.
 */
package io.stu.yilong.bank;

import static io.stu.yilong.bank.BankTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import io.stu.yilong.AppTestBase;
import io.stu.yilong.R;
import io.stu.yilong.activity.yibank.CheckErrorParsingActivity;
import io.stu.yilong.activity.yibank.CheckParsingActivity;
import io.stu.yilong.activity.yibank.DoExerciseActivity;
import io.stu.yilong.activity.yibank.GoOnExerciseActivity;
import io.stu.yilong.activity.yibank.ResultReportActivity;
import io.stu.yilong.activity.yibank.WrongQuestionActivity;
import io.stu.yilong.activity.yicourse.ExerciseRecodeActivity;
import io.stu.yilong.yiadapter.PagerAdapter;
import okhttp3.mockwebserver.RecordedRequest;

/** 做题与交卷、成绩报告、解析、继续做、练习记录和错题本, 以及判分规则 */
public class ExerciseTest extends AppTestBase {
    /**
     * Answer key for the four questions, which every screen here scores against. Question 1 is
     * single choice, and its key is B.
     */
    private static final String[] RIGHTS = {"B", "ABD", "对", "A"};

    /**
     * Copies the extras onto an explicit Intent for the screen, so the activity finds them in
     * getIntent during setup.
     */
    private static Activity open(Class<? extends Activity> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * With no arguments, answers is an empty String array, not null. e_id 101 marks an existing
     * exercise, and a test removes it to start a new one.
     */
    private static Intent paper(String... answers) {
        return new Intent().putExtra("n_id", "31").putExtra("s_id", "1").putExtra("title", "内科学2023年真题")
                .putExtra("e_id", "101").putExtra("answers", answers).putExtra("rights", RIGHTS);
    }

    /** 第 i 题的页面 */
    public static View page(Activity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Idling after setCurrentItem lets the pager create and attach the page at i before its
        // view is read.
        pager.setCurrentItem(i);
        idle();
        return ((PagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    public static void choose(View page, int option) {
        ListView options = page.findViewById(R.id.options);
        // performItemClick needs a row view, so one is built from the adapter with a null
        // convertView. The option index is passed as both position and id.
        options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
        idle();
    }

    public static String stub(String path) throws Exception {
        // The path is resolved from the working directory under stubs/server. The bytes are
        // decoded as UTF-8 because the stubs hold Chinese text.
        return new String(Files.readAllBytes(Paths.get("stubs/server", path)), "UTF-8");
    }

    @Test
    public void exerciseIsAnsweredAndSubmitted() throws Exception {
        login("t1");
        reply(stub("topic/to_list.json"), stub("topic/exam_add.json"));
        Intent extras = paper().putExtra("num", 4);
        extras.removeExtra("e_id");
        Activity activity = open(DoExerciseActivity.class, extras);
        assertEquals("内科学2023年真题（共4题）", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) page(activity, 0).findViewById(R.id.q_title)).getText().toString().startsWith("1. 【单选题】"));
        // Page 0 option 1 answers B. The three clicks on page 1 add A, B and D, so that answer
        // becomes ABD.
        choose(page(activity, 0), 1);
        choose(page(activity, 1), 0);
        choose(page(activity, 1), 1);
        choose(page(activity, 1), 3);
        RecyclerView card = activity.findViewById(R.id.card);
        activity.findViewById(R.id.btn_card).performClick();
        // On the answer card, row 1 (answered) is white and row 2 (not yet answered) is black.
        assertEquals(Color.WHITE, ((TextView) row(card, 1)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) row(card, 2)).getCurrentTextColor());
        RecyclerView judge = page(activity, 2).findViewById(R.id.grid);
        row(judge, 0).performClick();
        // Clicking the second judgement cell replaces the first. The answer becomes 错, so only
        // cell 1 is white.
        row(judge, 1).performClick();
        assertEquals(Color.BLACK, ((TextView) row(judge, 0)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) row(judge, 1)).getCurrentTextColor());
        activity.findViewById(R.id.btn_submit).performClick();
        // The first recorded request is the question list; the second is the submit.
        request();
        RecordedRequest submit = request();
        assertEquals("t1", submit.getHeader("Authorization"));
        String query = java.net.URLDecoder.decode(submit.getPath(), "UTF-8");
        // Against B, ABD, 对, A the answers B, ABD, 错 and "" give 2 right out of 4. The empty
        // fourth answer leaves a trailing comma in e_answer. With no e_id extra the query must not
        // send one.
        assertTrue(query, query.startsWith("/topic/exam_add?") && query.contains("e_answer=B,ABD,错,") && query.contains("e_right=2")
                && query.contains("e_total=4") && !query.contains("e_id"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultReportActivity.class.getName(), next.getComponent().getClassName());
        // e_id was removed from the extras, so the 101 forwarded to the report comes from the
        // submit reply.
        assertEquals("101", next.getStringExtra("e_id"));
        assertArrayEquals(new String[]{"B", "ABD", "错", ""}, next.getStringArrayExtra("answers"));
        assertArrayEquals(RIGHTS, next.getStringArrayExtra("rights"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedSubmitStaysAndShowsTheMessage() throws Exception {
        // The question list loads normally, and the submit reply carries err 1.
        reply(stub("topic/to_list.json"), "{\"err\":1,\"msg\":\"提交失败\"}");
        Activity activity = open(DoExerciseActivity.class, paper());
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("提交失败", toast());
        // A failed submit only toasts msg; the activity is not finishing.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void reportCountsRightWrongAndUnanswered() {
        // B, AB, "", A against the key gives 2 right (questions 1 and 4), 1 wrong, 1 unanswered.
        // The score is 2 / 4 × 100 = 50. Cell 3, a right answer, is white.
        Activity activity = open(ResultReportActivity.class, paper("B", "AB", "", "A"));
        assertEquals("得分 50\n答对 2 题，答错 1 题，未答 1 题，共 4 题", ((TextView) activity.findViewById(R.id.score)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.grid);
        assertEquals(Color.WHITE, ((TextView) row(grid, 3)).getCurrentTextColor());
        activity.findViewById(R.id.btn_all).performClick();
        assertEquals(CheckParsingActivity.class.getName(), opened(activity));
        activity.findViewById(R.id.btn_wrong).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckErrorParsingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("e_id"));
    }

    @Test
    public void reportCellIsClearedWhenReusedForAWrongAnswer() {
        RecyclerView grid = open(ResultReportActivity.class, paper("B", "AB", "", "A")).findViewById(R.id.grid);
        TextView cell = (TextView) row(grid, 0);
        assertEquals(Color.WHITE, cell.getCurrentTextColor());
        ((RecyclerView.Adapter) grid.getAdapter()).bindViewHolder(grid.getChildViewHolder(cell), 1);
        assertEquals("2", cell.getText().toString());
        assertEquals(Color.BLACK, cell.getCurrentTextColor());
    }

    @Test
    public void parsingShowsEachAnswerAgainstTheKey() {
        Activity activity = open(CheckParsingActivity.class, paper("B", "AB", "错", "A"));
        // The parsing screen hides the answering bar.
        assertEquals(View.GONE, activity.findViewById(R.id.bar).getVisibility());
        View second = page(activity, 1);
        assertEquals("回答错误\n你的答案：AB\n正确答案：ABD\n解析：生命体征包括体温、脉搏、呼吸和血压。",
                ((TextView) second.findViewById(R.id.parse)).getText().toString());
        ListView options = second.findViewById(R.id.options);
        assertFalse(options.isEnabled());
        // Options are disabled and show the user's answer AB: B (index 1) is checked and D (index
        // 3) is not, though D is in the key.
        assertTrue(options.isItemChecked(1) && !options.isItemChecked(3));
        assertTrue(((TextView) page(activity, 0).findViewById(R.id.parse)).getText().toString().startsWith("回答正确"));
        // Question 4's option texts end its title, and its letters are picked from a grid.
        assertTrue(((TextView) page(activity, 3).findViewById(R.id.q_title)).getText().toString().endsWith("\nC. 输血"));
        RecyclerView letters = page(activity, 3).findViewById(R.id.grid);
        TextView chosen = (TextView) row(letters, 0);
        assertEquals(Color.WHITE, chosen.getCurrentTextColor());
        ((RecyclerView.Adapter) letters.getAdapter()).bindViewHolder(letters.getChildViewHolder(chosen), 1);
        assertEquals(Color.BLACK, chosen.getCurrentTextColor());
    }

    @Test
    public void questionIsCollected() {
        login("t1");
        Activity activity = open(CheckParsingActivity.class, paper());
        page(activity, 0).findViewById(R.id.collect).performClick();
        assertEquals("已加入收藏", toast());
    }

    @Test
    public void wrongQuestionsOfAnExerciseAreShown() {
        // paper() passes no answers, so the wrong answer 错 shown here comes from the loaded data.
        Activity activity = open(CheckErrorParsingActivity.class, paper());
        assertEquals("回答错误\n你的答案：错\n正确答案：对\n解析：小剂量阿司匹林抑制血小板聚集。",
                ((TextView) page(activity, 1).findViewById(R.id.parse)).getText().toString());
    }

    @Test
    public void expiredLoginOnWrongQuestionsGoesToLogin() throws Exception {
        // error_code -5 goes to YiNewLoginActivity, not the LoginActivity used for -1 elsewhere.
        reply("{\"error_code\":-5,\"msg\":\"x\"}");
        Activity activity = open(CheckErrorParsingActivity.class, paper());
        assertEquals("io.stu.yilong.activity.newyilogin.YiNewLoginActivity", opened(activity));
    }

    @Test
    public void unfinishedExerciseGoesOnWithItsAnswers() throws Exception {
        reply(stub("topic/to_list.json"), stub("topic/exam_add.json"));
        Activity activity = open(GoOnExerciseActivity.class, paper("B", "", "", ""));
        // The saved answer B is restored as checked option 1 on page 0.
        assertTrue(((ListView) page(activity, 0).findViewById(R.id.options)).isItemChecked(1));
        choose(page(activity, 1), 0);
        activity.findViewById(R.id.btn_submit).performClick();
        request();
        String query = java.net.URLDecoder.decode(request().getPath(), "UTF-8");
        // Choosing A for question 2 gives B,A plus two empty answers. Only B matches its key, so
        // e_right is 1. e_id 101 is sent so the existing exercise is the one submitted.
        assertTrue(query, query.contains("e_id=101") && query.contains("e_answer=B,A,,") && query.contains("e_right=1"));
    }

    @Test
    public void recordOpensParsingOrGoesOn() {
        Activity activity = open(ExerciseRecodeActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 1 is an unfinished record with 1 of 4 answered. Clicking it continues with its saved
        // answers, while the finished row 2 opens its parsing for paper 31.
        assertEquals("2024-05-07 09:15  未完成 已做 1/4 题", ((TextView) row(list, 1).findViewById(android.R.id.text2)).getText().toString());
        row(list, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoOnExerciseActivity.class.getName(), next.getComponent().getClassName());
        assertArrayEquals(new String[]{"B", "", "", ""}, next.getStringArrayExtra("answers"));
        row(list, 2).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckParsingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("n_id"));
    }

    @Test
    public void wrongBookListsExercisesWithWrongAnswers() {
        Activity activity = open(WrongQuestionActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 shows its count of wrong answers and opens those answers' parsing for exercise
        // 101.
        assertEquals("2024-05-06 10:20  错 2 题", ((TextView) row(list, 0).findViewById(android.R.id.text2)).getText().toString());
        row(list, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckErrorParsingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("e_id"));
    }

    @Test
    public void answersAreRightOnlyWhenTheLettersMatch() {
        // Multiple-choice letters match as a set in any order. A subset such as AB is wrong, an
        // empty answer is wrong, and a judgement answer 对 matches the key 对.
        assertTrue(ResultReportActivity.isRight("DBA", "ABD"));
        assertFalse(ResultReportActivity.isRight("AB", "ABD"));
        assertFalse(ResultReportActivity.isRight("", "A"));
        assertTrue(ResultReportActivity.isRight("对", "对"));
    }
}
