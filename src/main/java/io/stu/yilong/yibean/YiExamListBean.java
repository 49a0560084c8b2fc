/*
 * Response with err, msg and a list of exam records; each record ties e_id to n_id and s_id with a
 * title, an answers string, e_right, e_total and e_at kept as text.
 */
package io.stu.yilong.yibean;

import java.util.List;

public class YiExamListBean {
    private int err;
    private String msg;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int e_id;
        private int n_id;
        private int s_id;
        private String e_title;
        //每题的作答, 逗号分隔, 未答为空
        private String e_answer;
        private int e_right;
        private int e_total;
        private String e_at;

        public int getE_id() {
            return e_id;
        }

        public int getN_id() {
            return n_id;
        }

        public int getS_id() {
            return s_id;
        }

        public String getE_title() {
            return e_title;
        }

        /**
         * String.split(",") drops trailing empty parts: "A,,C" gives three entries but "A,B,"
         * gives two, so a split with limit -1 is needed to keep a last unanswered question.
         */
        public String getE_answer() {
            return e_answer;
        }

        public int getE_right() {
            return e_right;
        }

        public int getE_total() {
            return e_total;
        }

        public String getE_at() {
            return e_at;
        }
    }
}
