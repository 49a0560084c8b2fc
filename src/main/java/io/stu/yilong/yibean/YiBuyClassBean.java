package io.stu.yilong.yibean;

/**
 * 首页全部课程, 每项同推荐课程
 */
public class YiBuyClassBean extends YiListBean<YiRecommentBean.DataBean> {
}
