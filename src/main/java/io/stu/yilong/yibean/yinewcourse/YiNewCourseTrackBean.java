/*
 * Wraps YiNewCourseHistoryBean rows under data, so each entry has an id, title, day and time.
 */
package io.stu.yilong.yibean.yinewcourse;

import java.util.List;

public class YiNewCourseTrackBean {
    private List<YiNewCourseHistoryBean.DataBean> data;

    public List<YiNewCourseHistoryBean.DataBean> getData() {
        return data;
    }
}
