/*
 * Holds project rows that reuse YiNewClassBean.DataBean, so each row has an id, a name and a num.
 */
package io.stu.yilong.yibean;

import io.stu.yilong.yibean.yinewcourse.YiNewClassBean;

import java.util.List;

public class YiProjectBean {
    // 与新版 loginnew/p_list 的项目相同: id, name
    private List<YiNewClassBean.DataBean> data;

    public List<YiNewClassBean.DataBean> getData() {
        return data;
    }
}
