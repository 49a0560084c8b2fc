package io.stu.yilong.yibean;

import java.util.List;

public class YiChaperBean {
    private DateBean date;

    public DateBean getDate() {
        return date;
    }

    public static class DateBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private List<TextBean> text;

            public List<TextBean> getText() {
                return text;
            }

            public static class TextBean {
                private String t_selec;
                private String t_ques;

                public String getT_selec() {
                    return t_selec;
                }

                public String getT_ques() {
                    return t_ques;
                }
            }
        }
    }
}
