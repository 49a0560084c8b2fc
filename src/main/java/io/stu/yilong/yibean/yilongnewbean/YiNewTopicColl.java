/*
 * Declares rows for YiListBean with an id, a name and an int num; id and num read 0 when the
 * payload omits them.
 */
package io.stu.yilong.yibean.yilongnewbean;

import io.stu.yilong.yibean.YiListBean;

public class YiNewTopicColl extends YiListBean<YiNewTopicColl.DataBean> {
    public static class DataBean {
        private int id;
        private String name;
        private int num;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }
    }
}
