/*
 * Counts the network as available when NetTwoUtil reports 0 or 2, so any connected network
 * qualifies, mobile or Wi-Fi.
 */
package io.stu.yilong.yiutil;

import android.content.Context;

public class NetUtil {
    public static boolean isNetworkAvailable(Context context) {
        return NetTwoUtil.getNetWorkStart(context) != 1;
    }
}
