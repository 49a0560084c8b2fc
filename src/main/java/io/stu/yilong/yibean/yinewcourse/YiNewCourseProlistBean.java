/*
 * Wraps YiNewClassBean rows under data, giving each entry an id, a name and a num.
 */
package io.stu.yilong.yibean.yinewcourse;

import java.util.List;

public class YiNewCourseProlistBean {
    private List<YiNewClassBean.DataBean> data;

    public List<YiNewClassBean.DataBean> getData() {
        return data;
    }
}
