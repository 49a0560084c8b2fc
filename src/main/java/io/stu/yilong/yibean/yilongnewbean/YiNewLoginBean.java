/*
 * Holds a login reply: err and msg, then data with int flags, a like_pid string, a token, the user
 * and three lists. The user carries stu_id and stu_phone. p_list rows carry only an int id, and
 * agree_id_app_list rows carry agr_id, agr_cou and type. Nothing here has a setter, so every value
 * is read exactly as it was filled.
 */
package io.stu.yilong.yibean.yilongnewbean;

import java.util.List;

public class YiNewLoginBean {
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
        /**
         * is_stu, is_select, is_help, count_order and fagliv are raw ints that read 0 when absent;
         * this class gives their values no meaning.
         */
        private int is_stu;
        private int is_select;
        private int is_help;
        private int count_order;
        private int fagliv;
        /**
         * like_pid is kept as one string, while p_list holds ids as ints.
         */
        private String like_pid;
        /**
         * The token is returned as is; nothing in this class stores or refreshes it.
         */
        private String token;
        private UserBean user;
        private List<ProjListBean> projList;
        private List<PListBean> p_list;
        private List<AgreeIdAppListBean> agree_id_app_list;

        public int getIs_stu() {
            return is_stu;
        }

        public int getIs_select() {
            return is_select;
        }

        public int getIs_help() {
            return is_help;
        }

        public int getCount_order() {
            return count_order;
        }

        public int getFagliv() {
            return fagliv;
        }

        public String getLike_pid() {
            return like_pid;
        }

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        public List<ProjListBean> getProjList() {
            return projList;
        }

        public List<PListBean> getP_list() {
            return p_list;
        }

        public List<AgreeIdAppListBean> getAgree_id_app_list() {
            return agree_id_app_list;
        }

        public static class UserBean {
            private int stu_id;
            private String stu_phone;

            public int getStu_id() {
                return stu_id;
            }

            public String getStu_phone() {
                return stu_phone;
            }
        }

        /**
         * Declares no fields, so each element of projList exposes no data.
         */
        public static class ProjListBean {
        }

        public static class PListBean {
            private int id;

            public int getId() {
                return id;
            }
        }

        /**
         * Rows pairing agr_id with agr_cou and a type int, all read-only.
         */
        public static class AgreeIdAppListBean {
            private int agr_id;
            private int agr_cou;
            private int type;

            public int getAgr_id() {
                return agr_id;
            }

            public int getAgr_cou() {
                return agr_cou;
            }

            public int getType() {
                return type;
            }
        }
    }
}
