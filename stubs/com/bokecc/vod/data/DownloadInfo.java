// Stand-in for the CC VOD demo data (com.bokecc.vod.data), which no registry serves: a downloaded video's id, title, course sid and time,
// and the list of downloads, kept in memory (no video is fetched).
package com.bokecc.vod.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DownloadInfo {
    private static final List<DownloadInfo> DOWNLOADS = new ArrayList<>();
    private final String videoId;
    private final String title;
    private final String sid;
    private final Date createTime;

    public DownloadInfo(String videoId, String title, String sid, Date createTime) {
        this.videoId = videoId;
        this.title = title;
        this.sid = sid;
        this.createTime = createTime;
    }

    public static List<DownloadInfo> getDownloads() {
        return DOWNLOADS;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getSid() {
        return sid;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
