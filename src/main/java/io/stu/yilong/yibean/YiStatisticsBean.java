/*
 * Holds three int statistics under data: do_num, right_rate and study_day. Because right_rate is
 * held as an int, it cannot carry a fractional part.
 */
package io.stu.yilong.yibean;

public class YiStatisticsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int do_num;
        private int right_rate;
        private int study_day;

        public int getDo_num() {
            return do_num;
        }

        public int getRight_rate() {
            return right_rate;
        }

        public int getStudy_day() {
            return study_day;
        }
    }
}
