// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live), which no registry serves: no vendor server, no video.
package com.bokecc.sdk.mobile.live;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {
    private static final DWLive INSTANCE = new DWLive();
    private DWLiveLoginListener listener;
    private LoginInfo loginInfo;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    /** 只检查房间号和用户 id，然后用它们回调登录结果 */
    public void startLogin() {
        // The result comes back at once on the calling thread, with no login to a server, unlike
        // the CC SDK, which logs in over the network.
        if (listener == null) {
            return;
        }
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.getRoomId()) || TextUtils.isEmpty(loginInfo.getUserId())) {
            listener.onException(new DWLiveException("房间号或用户id为空"));
            return;
        }
        listener.onLogin(new TemplateInfo(), new Viewer(loginInfo.getUserId(), loginInfo.getViewerName()),
                new RoomInfo(loginInfo.getRoomId()), new PublishInfo());
    }
}
