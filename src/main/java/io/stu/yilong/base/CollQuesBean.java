/*
 * Response holding the collected questions as a list; each item gives a question id and its text.
 * Fields have getters only, and the class never assigns them itself.
 */
package io.stu.yilong.base;

import io.stu.yilong.yibean.YiListBean;

/**
 * 收藏的题目
 */
public class CollQuesBean extends YiListBean<CollQuesBean.DataBean> {
    public static class DataBean {
        private int t_id;
        private String t_ques;

        public int getT_id() {
            return t_id;
        }

        public String getT_ques() {
            return t_ques;
        }
    }
}
