/*
 * Holds history rows with a course id, title, day string and time in seconds. A time of 3661 reads
 * as 1 hour, 1 minute and 1 second. YiNewCourseDurationBean and YiNewCourseTrackBean reuse this
 * row type.
 */
package io.stu.yilong.yibean.yinewcourse;

import java.util.List;

/**
 * 听课记录; 它的 DataBean 也是学习轨迹和每日时长的行
 */
public class YiNewCourseHistoryBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;                 //课程 id
        private String title;
        /**
         * day is a string, so any ordering by it compares text unless it is parsed first.
         */
        private String day;
        private long time;              //学习时长(秒)

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDay() {
            return day;
        }

        public long getTime() {
            return time;
        }
    }
}
