/*
 * Wraps lesson rows of YiNewCourseTabBean.DataBean under data, the same layout as the other
 * lesson-list wrappers.
 */
package io.stu.yilong.yibean.yinewlive;

import io.stu.yilong.yibean.yinewcourse.YiNewCourseTabBean;

import java.util.List;

public class YiLiveCourseBean {
    private List<YiNewCourseTabBean.DataBean> data;

    public List<YiNewCourseTabBean.DataBean> getData() {
        return data;
    }
}
