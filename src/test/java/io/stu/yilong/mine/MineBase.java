/*
 * Gives the mine tests one way to bring up screens and fragments with the main looper drained,
 * read list rows, press views and answer an image pick, so each step's reply handling is finished
 * before the test checks its results.
 */
package io.stu.yilong.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;

import io.stu.yilong.AppTestBase;
import io.stu.yilong.R;

/** Helpers for the mine screens: start a screen, host a fragment, read a list, pick an image. */
abstract class MineBase extends AppTestBase {

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static FragmentActivity host(Fragment fragment) {
        // A null intent lets Robolectric build the activity with its default intent.
        FragmentActivity activity = start(FragmentActivity.class, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    static String row(View root, int i) {
        // The list must have the id R.id.list and its adapter must hold Strings, or the cast
        // fails.
        return (String) ((ListView) root.findViewById(R.id.list)).getAdapter().getItem(i);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Answers the image picker the screen opened with one picture. */
    static void pick(Activity activity) {
        // The picker must be the next started activity, so pick has to come right after the click
        // that opened it.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        Uri uri = Uri.parse("content://media/external/images/1");
        // The content URI is backed by three bytes, so the screen can open and send it without
        // real media.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // The RESULT_OK result with the URI as data reaches the activity as if the user had chosen
        // that image.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }
}
