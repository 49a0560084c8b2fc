// Stand-in for the CC VOD demo data (com.bokecc.vod.data), which no registry serves: a downloaded video's title and time.
package com.bokecc.vod.data;

import java.util.Date;

public class DownloadInfo {
    private final String title;
    private final Date createTime;

    public DownloadInfo(String title, Date createTime) {
        this.title = title;
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
