/*
 * Declares feedback rows for YiListBean: content text, a time held as a long, and a reply string
 * that stays null when the payload has none.
 */
package io.stu.yilong.yibean;

public class YiNewFeedListBean extends YiListBean<YiNewFeedListBean.DataBean> {
    public static class DataBean {
        private String content;
        private long time;
        private String reply;

        public String getContent() {
            return content;
        }

        public long getTime() {
            return time;
        }

        public String getReply() {
            return reply;
        }
    }
}
