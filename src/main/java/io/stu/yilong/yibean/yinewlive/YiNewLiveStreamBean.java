/*
 * Holds an err code and live streams under data.list. Each stream has live_id, live_lat and
 * live_eat as ints, an is_order flag, and name, instructor, room id and user id strings. is_order
 * is the only settable field. YiNewLiveStreamListBean groups these same rows under a time label.
 */
package io.stu.yilong.yibean.yinewlive;

import java.util.List;

public class YiNewLiveStreamBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int live_id;
            /**
             * Unlike YiNewCourseTabBean.DataBean, where live_lat is a long, here it is an int.
             */
            private int live_lat;
            private int live_eat;
            private int is_order;
            private String live_name;
            private String live_instructor;
            /**
             * Room and user ids are strings and are returned unchanged.
             */
            private String live_roomid;
            private String live_userid;

            public int getLive_id() {
                return live_id;
            }

            public int getLive_lat() {
                return live_lat;
            }

            public int getLive_eat() {
                return live_eat;
            }

            public int getIs_order() {
                return is_order;
            }

            /**
             * Changes only this object. A YiNewLiveStreamListBean holding the same row sees the
             * change, since it stores references to these rows.
             */
            public void setIs_order(int is_order) {
                this.is_order = is_order;
            }

            public String getLive_name() {
                return live_name;
            }

            public String getLive_instructor() {
                return live_instructor;
            }

            public String getLive_roomid() {
                return live_roomid;
            }

            public String getLive_userid() {
                return live_userid;
            }
        }
    }
}
