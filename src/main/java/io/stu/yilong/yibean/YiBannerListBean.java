/*
 * List result whose items carry only a title.
 */
package io.stu.yilong.yibean;

/**
 * 首页轮播图
 */
public class YiBannerListBean extends YiListBean<YiBannerListBean.DataBean> {
    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
