/*
 * Tests the live list, upcoming-live, playback and open-class fragments against a MockWebServer
 * whose dispatcher answers each path from a per-test lambda, or else from a JSON file under
 * stubs/server. Every request is recorded as one string of path, query, form body and
 * Authorization header, and tests assert on what was sent with substring checks. Fragments are
 * hosted in a bare FragmentActivity, read by walking their view tree for every view with a given
 * id, and moved in time by idling the main looper. The server is started only by tests that call
 * serve, and it is shut down after each test.
 */
package io.stu.yilong.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import io.stu.yilong.AppTestBase;
import io.stu.yilong.R;
import io.stu.yilong.fragment.DirectFragment;
import io.stu.yilong.fragment.newliveopen.NewLookBackFragment;
import io.stu.yilong.fragment.newliveopen.NewOpenClassFragment;
import io.stu.yilong.fragment.newlivestreaming.NewLiveFragment;
import io.stu.yilong.fragment.newlivestreaming.NewPlaybackCourseFragment;
import io.stu.yilong.fragment.newlivestreaming.NewPlaybackTimeFragment;
import io.stu.yilong.model.ApiServiceManager;
import io.stu.yilong.presenter.YiLivePresenter.YiLiveDirePresenter;
import io.stu.yilong.presenter.YiNewPresenter.YiNewLivePresenter;
import io.stu.yilong.yiadapter.PagerAdapter;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The live tabs (DirectFragment, NewLiveFragment) and their sibling pages in HomeActivity. */
public class LiveTest extends AppTestBase {
    /**
     * With LIVE, the list reports the row as running (states=0); with SOON, it reports the row as
     * not yet started (states=1).
     */
    private static final String LIVE = "\"live_lat\":1591009200,\"live_eat\":2145884400";
    private static final String SOON = "\"live_lat\":2072257200,\"live_eat\":2072264400";
    /**
     * The list is written from MockWebServer's dispatch threads and read from the test thread, so
     * a copy-on-write list keeps the concurrent add and stream apart.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private MockWebServer server;

    /** Answers like the server stand-in (or with answer's body where it gives one) and keeps each request. */
    private void serve(BiFunction<String, String, String> answer) throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // The body can be read only once, so the same text goes both into the record and
                // to answer.
                String path = r.getRequestUrl().encodedPath(), body = r.getBody().readUtf8();
                // Each request is recorded as "path?query&body auth=token". A missing query or
                // header shows as the text null, and because wasSent only looks for substrings, a
                // part such as page=1 matches in the query or the body alike.
                sent.add(path + "?" + r.getRequestUrl().query() + "&" + body + " auth=" + r.getHeader("Authorization"));
                // A null from answer means no override, so the path's stub file is served; for
                // example, /class/live falls back to stubs/server/class/live.json.
                String own = answer.apply(path, body);
                try {
                    return new MockResponse().setBody(own != null ? own : new String(Files.readAllBytes(
                            Paths.get("stubs/server" + path + ".json")), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // A path with neither an override nor a stub file gets a 404 instead of
                    // breaking the dispatcher.
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start();
        // Publishes the server's base URL under the ApiServiceManager.SERVER key, which is why
        // every test calls serve before hosting its fragment.
        System.setProperty(ApiServiceManager.SERVER, server.url("/").toString());
    }

    @After
    public void stopServer() throws IOException {
        // server stays null in tests that never call serve.
        if (server != null) server.shutdown();
    }

    private boolean wasSent(String... parts) {
        // This is true only when a single recorded request contains every given part, not when the
        // parts are spread over different requests.
        return sent.stream().anyMatch(s -> Arrays.stream(parts).allMatch(s::contains));
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView() works right after; idle then
        // runs the work the fragment posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    private static List<View> find(View view, int id, List<View> found) {
        // The walk is depth-first and includes the root, so matches come back in tree order, and
        // index 0 in click and texts means the first match in that order.
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }

    private static List<String> texts(Fragment fragment, int id) {
        List<String> texts = new ArrayList<>();
        // Every view found under the id must be a TextView, or the cast throws.
        for (View view : find(fragment.getView(), id, new ArrayList<>())) texts.add(((TextView) view).getText().toString());
        return texts;
    }

    private static void click(Fragment fragment, int id, int index) {
        find(fragment.getView(), id, new ArrayList<>()).get(index).performClick();
        idle();
    }

    private static void later(int seconds) {
        // Advances the paused main looper's clock and runs delayed posts that fall due within that
        // many seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Drags the list to its last row, where it asks for the next page. */
    private static void scrollToEnd(SwipeRecyclerView recy) {
        recy.scrollToPosition(recy.getLayoutManager().getItemCount() - 1);
        later(1);
        // With no real touch, the scroll state change and the scroll delta are fed directly so the
        // list's load-more check runs.
        recy.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        recy.onScrolled(0, 10);
        later(1);
    }

    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly; this throws NoSuchFieldException if the field is
        // renamed.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static String row(int id, String times, String name) {
        // Builds one list row from ready-made JSON time pairs: the teacher is fixed, the
        // courseware is 课 followed by the id, and the name sits in li_type.
        return "{\"li_class\":{\"live_id\":" + id + "," + times + ",\"live_instructor\":\"王老师\",\"live_courseware\":\"课"
                + id + "\",\"live_viewurl\":\"x\"},\"li_type\":{\"live_name\":\"" + name + "\"}}";
    }

    @Test
    public void liveListPagesRefreshesAndReportsEachRowsStatus() throws Exception {
        login("t1");
        // Every /class/live request, whatever its page, gets the same three rows: id 1 running, id
        // 2 not started with an empty name, and id 3 with its own times and no teacher, which the
        // list reports as ended (states=2).
        serve((path, body) -> !path.equals("/class/live") ? null : "{\"err\":0,\"data\":{\"list\":[" + row(1, LIVE, "高端班") + ","
                + row(2, SOON, "") + "," + row(3, "\"live_lat\":1591009200,\"live_eat\":1591016400", "精品班").replace("王老师", "") + "]}}");
        DirectFragment fragment = new DirectFragment();
        host(fragment);
        assertEquals(Arrays.asList("直播中", "未开始", "已结束"), texts(fragment, R.id.zhibo));
        // The first page is requested with page=1 and count=20, and the login token is sent as
        // Authorization.
        assertTrue(wasSent("/class/live", "page=1", "count=20", "auth=t1"));
        // Each row's computed status is reported back under its id; all three reports must be
        // found, in any order.
        assertTrue(wasSent("/live/atset", "id=1", "states=0") && wasSent("/live/atset", "id=2", "states=1")
                && wasSent("/live/atset", "id=3", "states=2"));
        // re_layout stays hidden once rows have arrived.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.re_layout).getVisibility());

        // a reused row shows the name again after a row without one; an ended class drops the live sign, an empty teacher the old one
        SwipeRecyclerView recy = fragment.getView().findViewById(R.id.recy);
        RecyclerView.ViewHolder holder = recy.findViewHolderForAdapterPosition(0);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) recy.getOriginAdapter();
        // Binding a nameless row and then a named one into the same holder checks that the name
        // view is made visible again, not just hidden once.
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.live_name).getVisibility());
        adapter.onBindViewHolder(holder, 2);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.gif_show).getVisibility());
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.teacher)).getText().toString());

        scrollToEnd(recy);
        // The stub returns three rows for page 2 as well, so the adapter grows from 3 to 6.
        assertTrue(wasSent("/class/live", "page=2"));
        assertEquals(6, adapter.getItemCount());

        pull(fragment.getView().findViewById(R.id.refresh_layout));
        later(1);
        // A refresh replaces the rows instead of adding to them, and the stub again returns three,
        // so the count falls back to 3.
        assertEquals(3, adapter.getItemCount());
        sent.clear();
        scrollToEnd(recy);
        // The refresh reset the page counter, so the next load-more asks for page 2 again, not
        // page 3.
        assertTrue(wasSent("/class/live", "page=2"));
    }

    @Test
    public void startedLiveOpensTheRoomAndOneNotStartedShowsItsToast() {
        DirectFragment fragment = new DirectFragment();
        FragmentActivity activity = host(fragment);
        // Row 1 is the not-started one, so clicking it only shows a toast; row 0 is running and
        // opens the play screen.
        click(fragment, R.id.re_live, 1);
        assertEquals("直播尚未开始", toast());

        click(fragment, R.id.re_live, 0);
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bokecc.dwlivedemo.activity.LivePlayActivity", room.getComponent().getClassName());
        assertEquals("http://img.example/avatar/1001.png", room.getStringExtra("headurl"));
        assertEquals("王老师", room.getStringExtra("name"));
        assertEquals(1, room.getIntExtra("states", -1));
        // Entering a room also stores its room id and user id in shared preferences.
        assertEquals("A1B2C3", sp("liveroomid"));
        assertEquals("U1001", sp("liveuid"));
    }

    @Test
    public void upcomingLivesComeByDayInTheHomePagerAndLoadPageByPage() throws Exception {
        serve((path, body) -> {
            if (!path.equals("/newclass/live_not")) return null;
            StringBuilder rows = new StringBuilder();
            // The request body tells the pages apart: page 1 gets ten rows, and any other page
            // gets one.
            int n = body.contains("page=1") ? 10 : 1;
            for (int i = 0; i < n; i++) {
                // Days are 86400 seconds apart. On page 1, even i fall on the base day and odd i a
                // day later, giving two days of five rows each; for example, i=3 gives 2072257200
                // + 86400. The single page-2 row lands two days after the base, which is a third
                // day.
                long lat = 2072257200L + (n == 1 ? 2 : i % 2) * 86400;
                rows.append(i > 0 ? "," : "").append("{\"live_id\":").append(i).append(",\"live_lat\":").append(lat)
                        .append(",\"live_eat\":").append(lat + 3600).append(",\"live_name\":\"课").append(i).append("\"}");
            }
            return "{\"err\":0,\"data\":{\"list\":[" + rows + "]}}";
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Here the fragment is placed in a ViewPager beside a playback page instead of being added
        // with host.
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        NewLiveFragment fragment = NewLiveFragment.newInstance("", "");
        pager.setAdapter(new PagerAdapter(activity.getSupportFragmentManager(),
                Arrays.asList(fragment, new NewPlaybackTimeFragment()), new String[]{"直播", "直播回放"}));
        // This idle lets the pager attach its pages before the fragment's view is read.
        idle();
        RecyclerView days = fragment.getView().findViewById(R.id.course_record_recycler_view);
        // The day list holds one entry per distinct day, so ten rows over two days give 2.
        assertEquals(2, days.getAdapter().getItemCount());
        assertEquals("2035-09-01", texts(fragment, R.id.live_day).get(0));
        assertEquals(5, texts(fragment, R.id.live_name).size());

        ((SmartRefreshLayout) fragment.getView().findViewById(R.id.course_record_refreshLayout)).autoLoadMore();
        // Two seconds of looper time let the load-more request and its reply finish before the
        // checks.
        later(2);
        assertTrue(wasSent("/newclass/live_not", "page=2", "count=10"));
        // The page-2 row falls on a new day, so it adds a third day entry instead of joining an
        // existing one.
        assertEquals(3, days.getAdapter().getItemCount());
    }

    @Test
    public void upcomingLiveIsBookedCancelledAndEntered() {
        NewLiveFragment fragment = NewLiveFragment.newInstance("", "");
        FragmentActivity activity = host(fragment);
        // Rows start as enterable, booked and bookable; booking the third and cancelling the
        // second swaps their labels.
        assertEquals(Arrays.asList("进入直播", "已预约", "预约"), texts(fragment, R.id.zhibo));
        click(fragment, R.id.zhibo, 2);
        assertEquals("预约成功", toast());
        click(fragment, R.id.zhibo, 1);
        assertEquals("已取消预约", toast());
        assertEquals(Arrays.asList("进入直播", "预约", "已预约"), texts(fragment, R.id.zhibo));

        click(fragment, R.id.zhibo, 0);
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bokecc.dwlivedemo.activity.LivePlayActivity", room.getComponent().getClassName());
        // The room is started with states 1, the same value the DirectFragment test expects for
        // its running row.
        assertEquals(1, room.getIntExtra("states", -1));
    }

    @Test
    public void pendingAgreementAsksForTheRealNameAndChecksIt() throws Exception {
        login("t1");
        // With is_stu set to 1 and stu_info listing agreement 7 with type 1, hosting the fragment
        // brings up the consent dialog whose button is pressed next.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("is_stu", "1");
        serve((path, body) -> path.equals("/person/stu_info")
                ? "{\"err\":0,\"data\":{\"agree_id_app_list\":[{\"agr_id\":7,\"agr_cou\":0,\"type\":1}]}}" : null);
        host(NewLiveFragment.newInstance("", ""));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.login_Dialog_consent_btn).performClick();
        idle();
        // After consent, a second dialog asks for the real name and ID number, and
        // getLatestAlertDialog now returns that one.
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = dialog.findViewById(R.id.pop_name_ed), id = dialog.findViewById(R.id.pop_ed);
        TextView submit = dialog.findViewById(R.id.pop_btn);
        name.setText("张三");
        // A name alone leaves submit disabled.
        assertFalse(submit.isEnabled());
        id.setText("1101-05");
        // The ID field drops the hyphen as it is typed, keeping only the other characters.
        assertEquals("110105", id.getText().toString());
        submit.performClick();
        assertEquals("请输入18位或15位身份证号", toast());
        // A six-character number is rejected locally with a toast, and nothing is sent.
        assertFalse(wasSent("/agreement/check_card"));

        id.setText("11010519491231002X");
        submit.performClick();
        idle();
        assertTrue(wasSent("/agreement/check_card", "agr_id=7", "id_card=11010519491231002X", "auth=t1"));
        // A passed check relabels the same submit button, which shows that the dialog stays open.
        assertEquals("立刻学习", submit.getText().toString());
    }

    @Test
    public void failuresShowRetryOrEndTheSession() throws Exception {
        login("t1");
        // /class/live answers error_code -1 and /newclass/live_not answers err 1, so the test
        // covers two different failure paths.
        serve((path, body) -> path.equals("/class/live") ? "{\"error_code\":-1,\"msg\":\"请重新登录\"}"
                : path.equals("/newclass/live_not") ? "{\"err\":1}" : null);
        FragmentActivity activity = host(new DirectFragment());
        assertEquals("io.stu.yilong.activity.yilogin.LoginActivity", opened(activity));
        // Ending the session also clears the stored token.
        assertEquals("", sp("token"));

        NewLiveFragment fragment = NewLiveFragment.newInstance("", "");
        host(fragment);
        assertEquals(Arrays.asList("数据加载失败"), texts(fragment, R.id.text_one));
        sent.clear();
        click(fragment, R.id.retry, 0);
        // Retry asks for the first page again.
        assertTrue(wasSent("/newclass/live_not", "page=1"));
    }

    @Test
    public void playbackAndOpenClassPagesShowTheirData() throws Exception {
        // With no overrides, every page reads its stub files.
        serve((path, body) -> null);
        NewPlaybackTimeFragment byTime = new NewPlaybackTimeFragment();
        host(byTime);
        assertEquals(Arrays.asList("观看回放", "观看回放"), texts(byTime, R.id.zhibo));

        NewPlaybackCourseFragment byCourse = new NewPlaybackCourseFragment();
        host(byCourse);
        // The course-grouped playback list puts the name in the platform id text1 and the count in
        // text2.
        assertEquals(Arrays.asList("财务会计", "税法"), texts(byCourse, android.R.id.text1));
        assertEquals("12节回放", texts(byCourse, android.R.id.text2).get(0));

        NewLookBackFragment lookBack = new NewLookBackFragment();
        host(lookBack);
        assertEquals(Arrays.asList("公开课: 备考规划", "公开课: 真题串讲"), texts(lookBack, R.id.live_name));
        TabLayout tabs = lookBack.getView().findViewById(R.id.live_tabs);
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(1).select();
        // Selecting the second tab reloads the list with pid=1 and page=1.
        assertTrue(wasSent("/newclass/review", "pid=1", "page=1"));

        NewOpenClassFragment open = new NewOpenClassFragment();
        host(open);
        assertEquals(Arrays.asList("进入直播", "预约"), texts(open, R.id.zhibo));
        click(open, R.id.zhibo, 1);
        assertEquals("预约成功", toast());
        sent.clear();
        // A second click on a booked row sends nothing under /newclass/ and keeps the booked
        // label.
        click(open, R.id.zhibo, 1);
        assertEquals(Arrays.asList("进入直播", "已预约"), texts(open, R.id.zhibo));
        assertFalse(wasSent("/newclass/"));
    }

    @Test
    public void stopCancelsEveryLiveRequestInFlight() throws Exception {
        // Null views are enough because only requests are counted; the four calls cover both
        // presenters, and both are stopped before the count is taken.
        YiLiveDirePresenter dire = new YiLiveDirePresenter((DirectFragment) null);
        YiNewLivePresenter live = new YiNewLivePresenter((NewLiveFragment) null);
        assertEquals(0, sentAfterStop(() -> {
            dire.update(new HashMap<>(), new HashMap<>());
            dire.LiveList(new HashMap<>(), new HashMap<>());
            live.update(new HashMap<>(), new HashMap<>());
            live.openproject(new HashMap<>());
        }, () -> {
            dire.stop();
            live.stop();
        }));
    }
}
