/*
 * Holds favourited lessons, each with sid, name and url, plus a removed flag. That flag changes
 * only through setRemoved and never comes from the payload.
 */
package io.stu.yilong.yibean.yilongnewbean;

import java.util.List;

public class YiNewCollListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** 收藏的课节; 收藏与取消收藏按 sid/name/url 提交 */
    public static class DataBean {
        private int sid;
        private String name;
        private String url;
        /**
         * The transient keyword keeps the flag out of Java serialization, so it lives only in
         * memory and starts false.
         */
        private transient boolean removed;       //本地: 已取消收藏

        public int getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public boolean isRemoved() {
            return removed;
        }

        /**
         * The only way the flag changes. Setting it back to false marks the entry as favourited
         * again in memory, with no request made from here.
         */
        public void setRemoved(boolean removed) {
            this.removed = removed;
        }
    }
}
