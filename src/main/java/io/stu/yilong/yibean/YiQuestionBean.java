/*
 * Holds a question list reply: err and msg, then data.list, where each entry wraps one blem object
 * with blem_at, blem_title, blem_title_stye, blem_descs and blem_file. The extra ListBean layer
 * means a reader goes getData().getList().get(i).getBlem(), and any step can be null.
 */
package io.stu.yilong.yibean;

import java.util.List;

public class YiQuestionBean {
    private int err;
    private String msg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Each list entry holds exactly one blem; a missing blem leaves getBlem returning
             * null.
             */
            private BlemBean blem;

            public BlemBean getBlem() {
                return blem;
            }

            public static class BlemBean {
                /**
                 * blem_at is an int returned raw, and 0 when absent.
                 */
                private int blem_at;
                private String blem_title;
                private String blem_title_stye;
                private String blem_descs;
                private String blem_file;

                public int getBlem_at() {
                    return blem_at;
                }

                public String getBlem_title() {
                    return blem_title;
                }

                public String getBlem_title_stye() {
                    return blem_title_stye;
                }

                public String getBlem_descs() {
                    return blem_descs;
                }

                public String getBlem_file() {
                    return blem_file;
                }
            }
        }
    }
}
