package io.stu.yilong.yibean;

import io.stu.yilong.yibean.yilongnewbean.YiNewInterestBean;

import java.util.List;

public class YiProjectBean {
    // 与新版 loginnew/p_list 的项目相同: id, name
    private List<YiNewInterestBean.DataBean> data;

    public List<YiNewInterestBean.DataBean> getData() {
        return data;
    }
}
