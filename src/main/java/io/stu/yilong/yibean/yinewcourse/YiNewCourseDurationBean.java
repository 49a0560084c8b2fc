/*
 * Holds listening time: today and total as longs, plus a list of YiNewCourseHistoryBean rows.
 * today is in seconds, so a value of 5400 is 90 minutes. total is also a long and is returned
 * unconverted.
 */
package io.stu.yilong.yibean.yinewcourse;

import java.util.List;

public class YiNewCourseDurationBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long today;             //秒
        private long total;
        private List<YiNewCourseHistoryBean.DataBean> list;

        public long getToday() {
            return today;
        }

        public long getTotal() {
            return total;
        }

        public List<YiNewCourseHistoryBean.DataBean> getList() {
            return list;
        }
    }
}
