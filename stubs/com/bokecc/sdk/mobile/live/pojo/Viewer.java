// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live), which no registry serves: no vendor server, no video.
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {
    public final String id;
    public final String name;

    public Viewer(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
