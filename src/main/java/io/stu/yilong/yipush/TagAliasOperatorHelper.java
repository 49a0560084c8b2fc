/*
 * Forwards alias requests to JPushInterface. A caller fills a TagAliasBean with an action code and
 * an alias, then passes it with a sequence number to handleAction on the one shared instance. Only
 * beans flagged as alias actions get through; anything else is refused with a warning.
 */
package io.stu.yilong.yipush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名操作
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_GET = 5;

    public static int sequence = 1;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A null bean, or one without isAliasAction, stops here with a warning. Set uses bean.alias,
     * while delete and get ignore it. Any action code other than 2, 3 or 5 is only logged.
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean == null || !bean.isAliasAction) {
            Log.w(TAG, "only alias actions are supported");
            return;
        }
        switch (bean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, bean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            case ACTION_GET:
                Log.i(TAG, "alias: " + JPushInterface.getAlias(context, sequence));
                break;
            default:
                Log.w(TAG, "unsupported action: " + bean.action);
                break;
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
