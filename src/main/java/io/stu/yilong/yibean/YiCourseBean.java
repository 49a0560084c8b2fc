/*
 * Response with err, error_code and msg plus a list of info entries, each holding its own list of
 * subjects with k_id and k_name. Subjects sit two levels down, so readers go through info and then
 * subject.
 */
package io.stu.yilong.yibean;

import java.util.List;

public class YiCourseBean {
    private int err;
    private int error_code;
    private String msg;
    private List<InfoBean> info;

    public int getErr() {
        return err;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private List<SubjectBean> subject;

        public List<SubjectBean> getSubject() {
            return subject;
        }

        public static class SubjectBean {
            private int k_id;
            private String k_name;

            public int getK_id() {
                return k_id;
            }

            public String getK_name() {
                return k_name;
            }
        }
    }
}
