/*
 * Wraps one data object with total, time and type_list, whose entries are YiNewChartBean.DataBean,
 * so any change to that class changes this shape too.
 */
package io.stu.yilong.yibean;

import java.util.List;

public class YiIntroduceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private int time;
        private List<YiNewChartBean.DataBean> type_list;

        public int getTotal() {
            return total;
        }

        public int getTime() {
            return time;
        }

        public List<YiNewChartBean.DataBean> getType_list() {
            return type_list;
        }
    }
}
