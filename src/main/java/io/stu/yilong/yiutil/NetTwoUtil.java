/*
 * Reports the active connection as a small code read from ConnectivityManager.
 */
package io.stu.yilong.yiutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetTwoUtil {
    /**
     * 网络状态：0 移动网络，1 无网络，2 WIFI
     */
    public static int getNetWorkStart(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is handled like having no active network, so the result is
        // 1.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 1;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, also returns 0, not only mobile
        // data.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 0;
    }
}
