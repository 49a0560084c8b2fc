/*
 * Wraps lesson rows under data that reuse YiNewCourseTabBean.DataBean.
 */
package io.stu.yilong.yibean.yinewcourse;

import java.util.List;

public class YiCourseLiveBean {
    private List<YiNewCourseTabBean.DataBean> data;

    public List<YiNewCourseTabBean.DataBean> getData() {
        return data;
    }
}
