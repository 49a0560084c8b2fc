package io.stu.yilong.yibean.yilongnewbean;

import io.stu.yilong.yibean.YiListBean;

public class YiNewCollProBean extends YiListBean<YiNewCollProBean.DataBean> {
    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
