package io.stu.yilong.yiutil;

/**
 * Throttles clicks across the whole app with one shared timestamp, so a tap on one button also
 * blocks taps on every other button for a second.
 */
public class YiOtherUtils {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 防止快速点击：距上次点击已超过 1 秒返回 true（可以响应），否则返回 false。
     * 调用处都是 true 时才继续执行。
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean allowed = now - lastClickTime >= MIN_CLICK_DELAY_TIME;
        // The time is recorded even when a tap is refused, so taps every half second keep being
        // refused after the first one.
        lastClickTime = now;
        return allowed;
    }
}
