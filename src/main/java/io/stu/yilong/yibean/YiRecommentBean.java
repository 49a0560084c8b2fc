/*
 * Declares rows for YiListBean, each carrying a single k_name string.
 */
package io.stu.yilong.yibean;

/**
 * 首页推荐课程
 */
public class YiRecommentBean extends YiListBean<YiRecommentBean.DataBean> {
    public static class DataBean {
        private String k_name;

        public String getK_name() {
            return k_name;
        }
    }
}
