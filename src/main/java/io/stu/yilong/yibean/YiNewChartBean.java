/*
 * Holds chart counts as a list of name and num pairs. YiNewChartWeekBean extends this class
 * without changes, so both share this row layout.
 */
package io.stu.yilong.yibean;

import java.util.List;

/**
 * 做题统计 (newtopic/t_examlog_ex): 每项一个名称 (日期、周或题型) 和题数
 */
public class YiNewChartBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * num is a plain int, so a missing count reads as 0.
         */
        private int num;

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }
    }
}
