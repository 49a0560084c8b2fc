// Stand-in for the CC VOD demo data (com.bokecc.vod.data), which no registry serves: a video's title and id, passed between screens.
package com.bokecc.vod.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HuodeVideoInfo implements Parcelable {
    private final String videoTitle;
    private final String videoId;

    public HuodeVideoInfo(String videoTitle, String videoId) {
        this.videoTitle = videoTitle;
        this.videoId = videoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoTitle);
        dest.writeString(videoId);
    }

    public static final Creator<HuodeVideoInfo> CREATOR = new Creator<HuodeVideoInfo>() {
        @Override
        public HuodeVideoInfo createFromParcel(Parcel in) {
            return new HuodeVideoInfo(in.readString(), in.readString());
        }

        @Override
        public HuodeVideoInfo[] newArray(int size) {
            return new HuodeVideoInfo[size];
        }
    };
}
