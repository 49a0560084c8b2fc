package io.stu.yilong.yibean.yilongnewbean;

import io.stu.yilong.yibean.yinewcourse.YiNewClassBean;

import java.util.List;

public class YiNewCollProBean {
    private List<YiNewClassBean.DataBean> data;

    public List<YiNewClassBean.DataBean> getData() {
        return data;
    }
}
