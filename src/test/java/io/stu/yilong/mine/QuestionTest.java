/*
 * Robolectric tests for the "my questions" screen and the image viewer it opens.
 * MyQuestionsActivity shows question lists in tabs and an ask form on pager page 2. The ask form
 * is checked for sending its token, chosen type label and picked image. ShowImageActivity is
 * checked for the URLs it hands to Picasso and for saving a long-pressed image served without a
 * known length. The last test checks that stopping the presenter leaves no question request going
 * out.
 */
package io.stu.yilong.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.stu.yilong.R;
import io.stu.yilong.activity.yimy.MyQuestionsActivity;
import io.stu.yilong.activity.yimy.ShowImageActivity;
import io.stu.yilong.fragment.question.QuestionFragment;
import io.stu.yilong.presenter.YiMyPresenter.YiAskQuestionPresenter;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** My questions: the lists, asking with a type and images, and the image viewer. */
public class QuestionTest extends MineBase {

    @Test
    public void questionsAreListedAndTheirImagesOpen() {
        MyQuestionsActivity a = start(MyQuestionsActivity.class, null);
        // The tab title carries the count of the user's questions, 2 here.
        assertEquals("我的问题(2)", ((TabLayout) a.findViewById(R.id.home_tabs)).getTabAt(1).getText());
        assertEquals("问: 直播回放多久能看?\n答: 等待老师解答", row(a.getWindow().getDecorView(), 2));
        RecyclerView list = a.findViewById(R.id.question_list);
        // The second question has no images, so its see-image button is INVISIBLE and still takes
        // its layout space.
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.see_img).getVisibility());
        list.getChildAt(0).findViewById(R.id.see_img).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), next.getComponent().getClassName());
        // Both image URLs of the first question travel in the "urls" string list.
        assertEquals(2, next.getStringArrayListExtra("urls").size());
    }

    @Test
    public void askIsCheckedAndSendsTypeAndImages() throws Exception {
        // The token stored here must come back unchanged as the Authorization header of the ask
        // request.
        login("tk9");
        MyQuestionsActivity a = start(MyQuestionsActivity.class, null);
        ((ViewPager) a.findViewById(R.id.home_pager)).setCurrentItem(2);
        idle();
        click(a, R.id.ask_save);
        assertEquals("请填写问题标题和描述", toast());
        click(a, R.id.ask_pick);
        pick(a);
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.ask_imgs)).getAdapter().getItemCount());
        ((RecyclerView) a.findViewById(R.id.ask_types)).getChildAt(2).performClick();
        ((EditText) a.findViewById(R.id.ask_title)).setText("回放卡顿");
        ((EditText) a.findViewById(R.id.ask_desc)).setText("第二节回放总是卡住");
        // The reply is queued just before the save so that it answers the ask request.
        reply("{\"err\":0,\"msg\":\"提问成功\"}");
        click(a, R.id.ask_save);
        assertEquals("提问成功", toast());
        RecordedRequest sent = request();
        assertEquals("tk9", sent.getHeader("Authorization"));
        String body = sent.getBody().readUtf8();
        assertTrue(body.contains("blem_title_stye=" + URLEncoder.encode("直播问题", "UTF-8")));
        // The picked image is sent as its uploaded reference under blem_file, not as raw bytes.
        assertTrue(body.contains("blem_file=img.example"));
        // An empty title after success shows that the form is reset for the next question.
        assertEquals("", ((EditText) a.findViewById(R.id.ask_title)).getText().toString());
    }

    @Test
    public void imageKeepsItsSecureScheme() throws Exception {
        List<String> loaded = new ArrayList<>();
        // Picasso keeps its shared instance in a private static field, so reflection swaps in one
        // whose transformer records every requested URI. Resetting the field to null afterwards
        // lets later tests build a fresh instance.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, new Picasso.Builder(RuntimeEnvironment.getApplication()).requestTransformer(r -> {
            loaded.add(r.uri.toString());
            return r;
        }).build());
        start(ShowImageActivity.class, new Intent().putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList("https://img.example/a.png", "img.example/b.png"))));
        singleton.set(null, null);
        assertEquals(Arrays.asList("https://img.example/a.png", "http://img.example/b.png"), loaded);
    }

    @Test
    public void longPressSavesAnImageOfUnknownLength() throws Exception {
        // A real PNG from the app resources is served in 64-byte chunks, so the response has no
        // Content-Length and the save must read to the end of the stream.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/gou.png"));
        MockWebServer images = new MockWebServer();
        images.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setChunkedBody(new Buffer().write(png), 64);
            }
        });
        ArrayList<String> urls = new ArrayList<>(Collections.singletonList(images.url("/a.png").toString()));
        ShowImageActivity a = start(ShowImageActivity.class, new Intent().putStringArrayListExtra("urls", urls).putExtra("type", 2));
        ((ViewPager) a.findViewById(R.id.show_pager)).getChildAt(0).performLongClick();
        // The long press opens a dialog whose content view holds a ListView, and item 0 of that
        // list starts the save.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        // The save finishes off the main thread, so the test polls for the toast up to 100 times
        // 50 ms, about 5 seconds, before asserting.
        for (int i = 0; i < 100 && toast() == null; i++) {
            Thread.sleep(50);
        }
        assertTrue(toast().startsWith("图片保存至"));
        images.shutdown();
    }

    @Test
    public void stopCancelsEveryQuestionRequestInFlight() throws Exception {
        // A null fragment is enough because the test only counts requests. Both request methods
        // are started, then presenter::stop is passed, and 0 is the count expected.
        YiAskQuestionPresenter presenter = new YiAskQuestionPresenter((QuestionFragment) null);
        assertEquals(0, sentAfterStop(() -> {
            presenter.allQuestion(1, new HashMap<>());
            presenter.Question(1, new HashMap<>());
        }, presenter::stop));
    }
}
