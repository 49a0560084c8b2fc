package io.stu.yilong.yibean.yinewcourse;

import java.util.List;

public class YiNewCourseProlistBean {
    private int err;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String p_name;

        public int getId() {
            return id;
        }

        public String getP_name() {
            return p_name;
        }
    }
}
