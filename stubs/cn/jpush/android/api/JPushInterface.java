// Stand-in for JPush (cn.jpush.android.api), which no registry serves: no push service, no network; it only keeps the alias it is given.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    /** 没有注册到推送服务，所以注册 id 为空 */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static String getAlias(Context context, int sequence) {
        return alias;
    }
}
