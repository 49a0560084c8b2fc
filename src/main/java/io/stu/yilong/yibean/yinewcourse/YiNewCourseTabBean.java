/*
 * Holds lesson rows under data. Each row has an id, title, teacher, video_id, start time, live
 * state and an is_order flag. is_order is the only field with a setter, so the reserved state can
 * change in memory after the row is filled.
 */
package io.stu.yilong.yibean.yinewcourse;

import java.util.List;

/**
 * 课程的课节列表; 它的课节 DataBean 也是直播课、回放、试听和直播预告各列表的行
 */
public class YiNewCourseTabBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String teacher;
        /**
         * video_id is a string, not an int like id, and is returned unchanged.
         */
        private String video_id;
        private long live_lat;          //开播时间(秒)
        private int live_states;        //0 未开始 1 直播中 2 已结束
        private int is_order;           //1 已预约

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getVideo_id() {
            return video_id;
        }

        /**
         * Returned in seconds. APIs that take milliseconds need it multiplied by 1000, so 60
         * becomes 60000.
         */
        public long getLive_lat() {
            return live_lat;
        }

        public int getLive_states() {
            return live_states;
        }

        public int getIs_order() {
            return is_order;
        }

        /**
         * Changes this object only and sends nothing anywhere. Any list that holds the same row
         * sees the new value because it shares the reference.
         */
        public void setIs_order(int is_order) {
            this.is_order = is_order;
        }
    }
}
