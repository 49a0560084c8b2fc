/*
 * List result whose items pair a blem_title with its blem_answer; err, msg and the list come from
 * YiListBean.
 */
package io.stu.yilong.yibean;

public class YiAllQuestionBean extends YiListBean<YiAllQuestionBean.DataBean> {
    public static class DataBean {
        private String blem_title;
        private String blem_answer;

        public String getBlem_title() {
            return blem_title;
        }

        public String getBlem_answer() {
            return blem_answer;
        }
    }
}
