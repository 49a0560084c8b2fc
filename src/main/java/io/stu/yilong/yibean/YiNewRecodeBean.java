/*
 * Holds records with a name, a time string and right and total counts. No method here works out a
 * ratio: with right 8 and total 10 a caller gets 80 percent, and a total of 0 needs a check before
 * dividing.
 */
package io.stu.yilong.yibean;

import java.util.List;

public class YiNewRecodeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String time;
        private int right;
        private int total;

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public int getRight() {
            return right;
        }

        public int getTotal() {
            return total;
        }
    }
}
