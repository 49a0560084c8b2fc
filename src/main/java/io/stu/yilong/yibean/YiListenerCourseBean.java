/*
 * List result of listening records, each with r_id, s_id, s_name and r_url; err, msg and the list
 * come from YiListBean.
 */
package io.stu.yilong.yibean;

/**
 * 听课记录
 */
public class YiListenerCourseBean extends YiListBean<YiListenerCourseBean.DataBean> {
    public static class DataBean {
        private int r_id;
        private int s_id;
        private String s_name;
        private String r_url;

        public int getR_id() {
            return r_id;
        }

        public int getS_id() {
            return s_id;
        }

        public String getS_name() {
            return s_name;
        }

        public String getR_url() {
            return r_url;
        }
    }
}
