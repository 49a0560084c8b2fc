/*
 * Answers two device questions: whether the screen size class counts as a tablet, and which
 * version code is installed.
 */
package io.stu.yilong.yiutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

public class YiOSUtil {
    /** 屏幕尺寸为 large 及以上视为平板 */
    public static boolean isPad(Context context) {
        // The mask keeps only the size class, so large and xlarge pass, while small, normal and
        // undefined fail.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** 本应用的版本号, 读不到时为 0 */
    public static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
