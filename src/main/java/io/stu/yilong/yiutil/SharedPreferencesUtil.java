/*
 * Wraps the app-private preferences file named yilong behind string reads and writes. Each
 * instance opens the file through the application context, so all instances see the same data and
 * none holds on to an Activity.
 */
package io.stu.yilong.yiutil;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("yilong", Context.MODE_PRIVATE);
    }

    // 系统已缓存同名的 SharedPreferences, 每次包装一下即可
    public static SharedPreferencesUtil getInstance(Context context) {
        return new SharedPreferencesUtil(context);
    }

    public void putSP(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getSP right after this call sees the value.
        sp.edit().putString(key, value).apply();
    }

    // 整数也按文本保存，getSP 读回同一个值
    public void putSP(String key, int value) {
        putSP(key, String.valueOf(value));
    }

    /** 没有保存过的键返回 "" */
    public String getSP(String key) {
        return sp.getString(key, "");
    }

    /**
     * clear removes every key in the file, including keys that were not written through this
     * class.
     */
    public void clear() {
        sp.edit().clear().apply();
    }
}
