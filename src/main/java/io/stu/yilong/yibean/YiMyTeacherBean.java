/*
 * Declares teacher rows for YiListBean. The envelope comes from that base class, and only the row
 * shape is declared here: tea_name, tea_type and tea_phone strings.
 */
package io.stu.yilong.yibean;

public class YiMyTeacherBean extends YiListBean<YiMyTeacherBean.DataBean> {
    public static class DataBean {
        private String tea_name;
        private String tea_type;
        private String tea_phone;

        public String getTea_name() {
            return tea_name;
        }

        public String getTea_type() {
            return tea_type;
        }

        public String getTea_phone() {
            return tea_phone;
        }
    }
}
