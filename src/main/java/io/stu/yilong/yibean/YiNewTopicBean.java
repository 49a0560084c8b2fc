package io.stu.yilong.yibean;

/**
 * 题库首页的试卷列表 (newtopic/t_list), 与历年真题同一结构
 */
public class YiNewTopicBean extends YiPreviousPastBean {
}
