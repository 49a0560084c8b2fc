/*
 * Resources nested as date.list, each with s_id, s_name, r_url, r_at and p_name. Only the entry
 * class is Serializable, so a single entry can be put into an Intent or Bundle, while the wrappers
 * cannot.
 */
package io.stu.yilong.yibean;

import java.io.Serializable;
import java.util.List;

public class YiCourseResoureBean {
    private DateBean date;

    public DateBean getDate() {
        return date;
    }

    public static class DateBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * All fields are ints or Strings, so the entry serializes without further work.
         */
        public static class ListBean implements Serializable {
            private int s_id;
            private String s_name;
            private String r_url;
            private int r_at;
            private String p_name;

            public int getS_id() {
                return s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public String getR_url() {
                return r_url;
            }

            public int getR_at() {
                return r_at;
            }

            public String getP_name() {
                return p_name;
            }
        }
    }
}
