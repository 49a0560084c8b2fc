/*
 * Login response carrying the error code, the message, a token, and the student's id and phone
 * number inside info.
 */
package io.stu.yilong.base;

public class LoginBean {
    private int err;
    private String msg;
    private String token;
    private InfoBean info;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Nested only for the student fields; there are getters but no setters, so the values are
     * never assigned in this code.
     */
    public static class InfoBean {
        private int stu_id;
        private String stu_phone;

        public int getStu_id() {
            return stu_id;
        }

        public String getStu_phone() {
            return stu_phone;
        }
    }
}
