// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live), which no registry serves: no vendor server, no video.
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {
    public final String id;

    public RoomInfo(String id) {
        this.id = id;
    }
}
