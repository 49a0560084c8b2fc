/*
 * Holds a reply with an int error code, a message and a list of student profile rows. Nothing in
 * this class assigns a field, so each keeps its default (0 or null) unless filled from outside.
 */
package io.stu.yilong.yibean;

import java.util.List;

public class YiMyPersonalBean {
    private int err;
    private String msg;
    private List<ListBean> list;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One profile row with four read-only strings: stu_file, stu_phone, stu_name and stu_nick; a
     * key missing from the payload leaves its string null.
     */
    public static class ListBean {
        private String stu_file;
        private String stu_phone;
        private String stu_name;
        private String stu_nick;

        public String getStu_file() {
            return stu_file;
        }

        public String getStu_phone() {
            return stu_phone;
        }

        public String getStu_name() {
            return stu_name;
        }

        public String getStu_nick() {
            return stu_nick;
        }
    }
}
