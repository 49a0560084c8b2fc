/*
 * Holds a paper list under data.tp_list. Each entry has n_id, n_name and three counts: t_sum,
 * t_hasdo and owndo. YiNewTopicBean extends this class unchanged, so both replies share the
 * layout.
 */
package io.stu.yilong.yibean;

import java.util.List;

public class YiPreviousPastBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TpListBean> tp_list;

        public List<TpListBean> getTp_list() {
            return tp_list;
        }

        public static class TpListBean {
            private int n_id;
            private String n_name;
            /**
             * The three counts are plain ints that read 0 when absent and are returned raw; no
             * method here combines them.
             */
            private int t_sum;
            private int t_hasdo;
            private int owndo;

            public int getN_id() {
                return n_id;
            }

            public String getN_name() {
                return n_name;
            }

            public int getT_sum() {
                return t_sum;
            }

            public int getT_hasdo() {
                return t_hasdo;
            }

            public int getOwndo() {
                return owndo;
            }
        }
    }
}
