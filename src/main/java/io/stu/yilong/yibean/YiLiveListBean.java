/*
 * Response with err, error_code, msg and data.list of live entries. Each entry splits into
 * li_class, with ids, times, state, instructor, courseware and view url, and li_type, which holds
 * only the name. A reader needs both nested objects to show one live session, and any object never
 * set comes back null, since only getters exist.
 */
package io.stu.yilong.yibean;

import java.util.List;

public class YiLiveListBean {
    private int err;
    private int error_code;
    private String msg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public int getError_code() {
        return error_code;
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
             * Nothing here fills a default, so an unset object stays null and an unset int stays
             * 0.
             */
            private LiClassBean li_class;
            private LiTypeBean li_type;

            public LiClassBean getLi_class() {
                return li_class;
            }

            public LiTypeBean getLi_type() {
                return li_type;
            }

            public static class LiClassBean {
                private int live_id;
                private int live_pid;
                private int live_sid;
                /**
                 * live_lat and live_eat are plain ints, so neither can hold a value above
                 * 2147483647.
                 */
                private int live_lat;
                private int live_eat;
                private int live_states;
                private String live_instructor;
                private String live_courseware;
                private String live_viewurl;

                public int getLive_id() {
                    return live_id;
                }

                public int getLive_pid() {
                    return live_pid;
                }

                public int getLive_sid() {
                    return live_sid;
                }

                public int getLive_lat() {
                    return live_lat;
                }

                public int getLive_eat() {
                    return live_eat;
                }

                public int getLive_states() {
                    return live_states;
                }

                public String getLive_instructor() {
                    return live_instructor;
                }

                public String getLive_courseware() {
                    return live_courseware;
                }

                public String getLive_viewurl() {
                    return live_viewurl;
                }
            }

            /**
             * Sits beside li_class in each entry, not inside it.
             */
            public static class LiTypeBean {
                private String live_name;

                public String getLive_name() {
                    return live_name;
                }
            }
        }
    }
}
