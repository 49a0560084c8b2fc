/*
 * Response with err and date.list, each entry an s_id, an s_name and an s_year held as an int.
 */
package io.stu.yilong.yibean;

import java.util.List;

public class YiCourseDetailBean {
    private int err;
    private DateBean date;

    public int getErr() {
        return err;
    }

    public DateBean getDate() {
        return date;
    }

    public static class DateBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int s_id;
            private String s_name;
            private int s_year;

            public int getS_id() {
                return s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public int getS_year() {
                return s_year;
            }
        }
    }
}
