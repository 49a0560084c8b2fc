/*
 * List result of handouts, each with h_id, h_name and h_url; err, msg and the list come from
 * YiListBean.
 */
package io.stu.yilong.yibean;

/**
 * 讲义
 */
public class YiHandOutBean extends YiListBean<YiHandOutBean.DataBean> {
    public static class DataBean {
        private int h_id;
        private String h_name;
        private String h_url;

        public int getH_id() {
            return h_id;
        }

        public String getH_name() {
            return h_name;
        }

        public String getH_url() {
            return h_url;
        }
    }
}
