package io.stu.yilong.yibean.yilongnewbean;

import io.stu.yilong.yibean.YiDataListBean;

public class YiNewTopicColl extends YiDataListBean<YiNewTopicColl.DataBean> {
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
