package io.stu.yilong.yiutil;

import android.content.Context;
import android.content.res.Configuration;

public class YiOSUtil {
    /** 屏幕尺寸为 large 及以上视为平板 */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
