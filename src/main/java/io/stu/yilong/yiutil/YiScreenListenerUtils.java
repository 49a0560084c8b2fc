/*
 * Relays screen-on, screen-off and unlock broadcasts to a ScreenStateListener. begin stores the
 * listener and registers one receiver on the given context. end unregisters that same receiver, so
 * the calls pair up as begin then end on one instance.
 */
package io.stu.yilong.yiutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听亮屏、锁屏与解锁
 */
public class YiScreenListenerUtils {
    private final Context mContext;
    private ScreenStateListener mListener;
    private BroadcastReceiver mReceiver;

    public YiScreenListenerUtils(Context context) {
        mContext = context;
    }

    public void begin(ScreenStateListener listener) {
        // The listener is set before registering, so a broadcast delivered right away already
        // finds a listener.
        mListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The receiver is kept in mReceiver because unregistering needs the very same object.
        mContext.registerReceiver(mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    mListener.onScreenOn();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    mListener.onScreenOff();
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    mListener.onUserPresent();
                }
            }
        }, filter);
    }

    public void end() {
        // Must follow begin, and each begin needs its own end before the next begin.
        mContext.unregisterReceiver(mReceiver);
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
