/*
 * Robolectric tests for the question-bank tab, the subject practice screen with its past-exam and
 * chapter-practice pages, and collecting papers. Each test logs in or queues server replies
 * through base-class helpers, then opens the screen with host or subject, which both idle after
 * setup so pending work has run before any assertion. The tests then lay rows out with row and
 * check texts, visibility, toasts and the Intent of the next started activity. page pulls the
 * past-exam or chapter page out of SubjectPracticeActivity's fragments so their views can be read.
 */
package io.stu.yilong.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.stu.yilong.AppTestBase;
import io.stu.yilong.R;
import io.stu.yilong.activity.yibank.SubjectPracticeActivity;
import io.stu.yilong.activity.yibank.WrongQuestionActivity;
import io.stu.yilong.activity.yicourse.ExerciseRecodeActivity;
import io.stu.yilong.fragment.BankQuestionFragment;
import io.stu.yilong.fragment.bank.ChapterPracticeFragment;
import io.stu.yilong.fragment.bank.PastExamFragment;
import okhttp3.mockwebserver.RecordedRequest;

/** 题库页、科目的历年真题和章节练习、收藏试卷 */
public class BankTest extends AppTestBase {

    /**
     * Attaches the fragment to a bare AppCompatActivity with commitNow, so its view exists when
     * the call returns, then idles so its requests and callbacks finish before the test reads
     * views.
     */
    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    /**
     * RecyclerView gets no real layout pass here, so it is measured and laid out at a fixed
     * 1080x1920. Without this, findViewHolderForAdapterPosition returns null and itemView throws.
     * Each call lays the list out again, so rows added by a click, such as the sections of an
     * expanded subject, can be reached.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bankTabListsSubjectsAndOpensTheirSections() {
        login("t1");
        AppCompatActivity activity = host(new BankQuestionFragment());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("建设工程经济", ((TextView) row(list, 0)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        // Clicking subject row 0 inserts its sections and takes the count from 2 to 4. Row 2 is
        // the chapter-practice entry, whose Intent carries sid "11", the subject name and type 1.
        row(list, 0).performClick();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("章节练习", ((TextView) row(list, 2)).getText().toString());
        row(list, 2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectPracticeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("sid"));
        assertEquals("建设工程经济", next.getStringExtra("kname"));
        assertEquals(1, next.getIntExtra("type", 0));
        activity.findViewById(R.id.rl_recode).performClick();
        assertEquals(ExerciseRecodeActivity.class.getName(), opened(activity));
        activity.findViewById(R.id.rl_wrong).performClick();
        assertEquals(WrongQuestionActivity.class.getName(), opened(activity));
    }

    @Test
    public void typeRequestSendsTheTokenAsHeader() throws Exception {
        login("t1");
        reply("{\"err\":0,\"error_code\":0,\"info\":[]}", "{\"err\":0,\"info\":[]}");
        host(new BankQuestionFragment());
        // The first recorded request is discarded, so the lib_type call is taken as the second
        // request the fragment sends.
        request();
        RecordedRequest type = request();
        assertTrue(type.getPath().startsWith("/course/lib_type?"));
        assertEquals("t1", type.getHeader("Authorization"));
        // The token must travel only as a header, so the path must not carry an Authorization
        // parameter.
        assertTrue(!type.getPath().contains("Authorization"));
    }

    @Test
    public void expiredAuthorizationAsksToLogInAgain() throws Exception {
        // No login here. The fixed dialog text is shown whatever msg the -1 reply carries, and
        // pressing the konw button opens LoginActivity.
        reply("{\"error_code\":-1,\"msg\":\"过期\"}");
        AppCompatActivity activity = host(new BankQuestionFragment());
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.zhu);
        assertEquals("授权已过期请重新登录", ((TextView) dialog).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.konw).performClick();
        assertEquals("io.stu.yilong.activity.yilogin.LoginActivity", opened(activity));
    }

    @Test
    public void otherErrorCodeOrFailureShowsTheMessage() throws Exception {
        reply("{\"error_code\":2,\"msg\":\"没有开通题库\"}");
        AppCompatActivity activity = host(new BankQuestionFragment());
        assertEquals("没有开通题库", toast());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
        // This second fragment's request gets an HTTP 404, and the failure text is toasted as it
        // is.
        host(new BankQuestionFragment());
        assertEquals("HTTP 404 Client Error", toast());
    }

    /**
     * Searches only the activity's own fragment manager and returns the first fragment of the
     * type. If none is attached it fails with the class name, so a missing page gives a readable
     * assertion error instead of a NullPointerException.
     */
    private static <T extends Fragment> T page(AppCompatActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getName());
    }

    /**
     * Starts SubjectPracticeActivity for sid "1" and kname "内科学". The tests pass type 0 for
     * past-exam checks and 1 for chapter-practice checks.
     */
    private static AppCompatActivity subject(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectPracticeActivity.class)
                .putExtra("sid", "1").putExtra("kname", "内科学").putExtra("type", type);
        AppCompatActivity activity = Robolectric.buildActivity(SubjectPracticeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void pastExamsAreListedStartedAndCollected() {
        login("t1");
        AppCompatActivity activity = subject(0);
        PastExamFragment past = page(activity, PastExamFragment.class);
        assertEquals("【内科学】", ((TextView) past.getView().findViewById(R.id.class_type)).getText().toString());
        RecyclerView list = past.getView().findViewById(R.id.recyclerView);
        assertEquals("2023年真题", ((TextView) row(list, 0).findViewById(R.id.zhenti)).getText().toString());
        row(list, 0).findViewById(R.id.collect).performClick();
        assertEquals("收藏成功", toast());
        row(list, 1).findViewById(R.id.start).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("32", next.getStringExtra("n_id"));
        assertEquals("1", next.getStringExtra("s_id"));
        // The title joins kname and the row's paper name: "内科学" + "2022年真题". s_id is the "1"
        // passed in by subject.
        assertEquals("内科学2022年真题", next.getStringExtra("title"));
        assertEquals(4, next.getIntExtra("num", 0));
    }

    @Test
    public void chapterPracticeIsListedStartedAndCollected() {
        login("t1");
        AppCompatActivity activity = subject(1);
        RecyclerView list = page(activity, ChapterPracticeFragment.class).getView().findViewById(R.id.recyclerView);
        // Chapter rows append the question count to the paper name, here 4.
        assertEquals("2023年真题 (共4题)", ((TextView) row(list, 0).findViewById(R.id.zhenti)).getText().toString());
        row(list, 0).findViewById(R.id.collect).performClick();
        assertEquals("收藏成功", toast());
        row(list, 0).findViewById(R.id.start).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("io.stu.yilong.activity.yibank.DoExerciseActivity", next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("n_id"));
    }

    @Test
    public void sectionWithoutInfoKeepsThePlaceholder() throws Exception {
        // One reply is queued for each page. Both have err 0 but no info, so both keep the
        // shoucang placeholder visible.
        reply("{\"err\":0}", "{\"err\":0}");
        AppCompatActivity activity = subject(0);
        assertEquals(View.VISIBLE, page(activity, PastExamFragment.class).getView().findViewById(R.id.shoucang).getVisibility());
        assertEquals(View.VISIBLE, page(activity, ChapterPracticeFragment.class).getView().findViewById(R.id.shoucang).getVisibility());
    }
}
