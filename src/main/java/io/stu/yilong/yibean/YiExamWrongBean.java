/*
 * List of wrongly answered questions, each a full question from YiChaperBean plus w_answer.
 */
package io.stu.yilong.yibean;

import java.util.List;

public class YiExamWrongBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** 做错的题, 带上当时的作答 */
    public static class DataBean extends YiChaperBean.DateBean.ListBean {
        private String w_answer;

        public String getW_answer() {
            return w_answer;
        }
    }
}
