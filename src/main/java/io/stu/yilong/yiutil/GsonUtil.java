/*
 * Serializes any object to JSON with one shared Gson instance, which Gson allows across threads; a
 * null object yields the text null.
 */
package io.stu.yilong.yiutil;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJsonStr(Object object) {
        return GSON.toJson(object);
    }
}
