/*
 * Declares rows for YiListBean with co_id, sid, name and url. co_id and sid are ints that read 0
 * when absent, and the strings read null.
 */
package io.stu.yilong.yibean;

/**
 * 收藏的课程 (class/co_add 加入的)
 */
public class YiRecodeCourseBean extends YiListBean<YiRecodeCourseBean.DataBean> {
    public static class DataBean {
        private int co_id;
        private int sid;
        private String name;
        private String url;

        public int getCo_id() {
            return co_id;
        }

        public int getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
