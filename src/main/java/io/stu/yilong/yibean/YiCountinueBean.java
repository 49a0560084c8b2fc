/*
 * Wraps one data object holding a name with two ints, t_dotype and tq_id; there is no status field
 * to check.
 */
package io.stu.yilong.yibean;

public class YiCountinueBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private int t_dotype;
        private int tq_id;

        public String getName() {
            return name;
        }

        public int getT_dotype() {
            return t_dotype;
        }

        public int getTq_id() {
            return tq_id;
        }
    }
}
