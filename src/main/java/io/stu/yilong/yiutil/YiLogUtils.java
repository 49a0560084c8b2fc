/*
 * Logs errors under one tag; String.valueOf turns a null message into the text null.
 */
package io.stu.yilong.yiutil;

import android.util.Log;

public class YiLogUtils {
    private static final String TAG = "yilong";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
