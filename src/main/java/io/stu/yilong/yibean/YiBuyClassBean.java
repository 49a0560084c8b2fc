/*
 * List result whose items extend YiRecommentBean.DataBean, so they hold all its fields plus c_id
 * and class_type.
 */
package io.stu.yilong.yibean;

/**
 * 首页全部课程 (已购班级), 每项同推荐课程, 另有班级 id 和类型
 */
public class YiBuyClassBean extends YiListBean<YiBuyClassBean.DataBean> {
    public static class DataBean extends YiRecommentBean.DataBean {
        private int c_id;
        private String class_type;

        public int getC_id() {
            return c_id;
        }

        public String getClass_type() {
            return class_type;
        }
    }
}
