/*
 * Wraps a list of lesson rows under data that reuse the YiNewCourseTabBean.DataBean shape, read
 * back through getData.
 */
package io.stu.yilong.yibean;

import io.stu.yilong.yibean.yinewcourse.YiNewCourseTabBean;

import java.util.List;

public class YiLiveVideoBean {
    private List<YiNewCourseTabBean.DataBean> data;

    public List<YiNewCourseTabBean.DataBean> getData() {
        return data;
    }
}
