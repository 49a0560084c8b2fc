package io.stu.yilong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.schedulers.Schedulers;
import io.stu.yilong.model.ApiServiceManager;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import server.SchoolServer;

/**
 * Shared setup: the app talks to the server stand-in, and requests finish before the next line
 * (RxJava's io and main schedulers run in place).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static HttpServer school;
    private MockWebServer mock;

    @Before
    public void setUpServer() throws IOException {
        if (school == null) school = SchoolServer.start();
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        System.setProperty(ApiServiceManager.SERVER, "http://127.0.0.1:" + school.getAddress().getPort());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDownServer() throws IOException {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        if (mock != null) mock.shutdown();
    }

    /** Points the app at a test server that answers with these bodies in turn, then with 404. */
    protected MockWebServer reply(String... bodies) throws IOException {
        mock = new MockWebServer();
        QueueDispatcher queue = new QueueDispatcher();
        queue.setFailFast(true);
        mock.setDispatcher(queue);
        for (String body : bodies) mock.enqueue(new MockResponse().setBody(body));
        mock.start();
        System.setProperty(ApiServiceManager.SERVER, mock.url("/").toString());
        return mock;
    }

    /** Starts requests that wait on the io scheduler, runs stop, and counts the requests that still go out. */
    protected int sentAfterStop(Runnable requests, Runnable stop) throws IOException {
        MockWebServer server = reply();
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        requests.run();
        stop.run();
        io.triggerActions();
        return server.getRequestCount();
    }

    protected RecordedRequest request() throws InterruptedException {
        return mock.takeRequest();
    }

    protected static void login(String token) {
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("token", token);
    }

    protected static String sp(String key) {
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getSP(key);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The class name of the screen this activity opened last, or null. */
    protected static String opened(Activity activity) {
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
