/*
 * Question set nested as date.list: each ListBean is one question with id, type, title, answer,
 * analysis and its options in text, each option a t_selec paired with t_ques. Callers must step
 * through date and then list, and any level may be null if it was never set, since only getters
 * exist here.
 */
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

        /**
         * YiExamWrongBean.DataBean extends this class, so a field added here also appears on every
         * wrong-question entry.
         */
        public static class ListBean {
            private int t_id;
            //1 单选 2 多选 3 判断 4 配伍
            private int t_type;
            private String t_title;
            private String t_answer;
            private String t_analysis;
            private List<TextBean> text;

            public int getT_id() {
                return t_id;
            }

            public int getT_type() {
                return t_type;
            }

            public String getT_title() {
                return t_title;
            }

            public String getT_answer() {
                return t_answer;
            }

            public String getT_analysis() {
                return t_analysis;
            }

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
