package io.stu.yilong.yibean;

public class YiAllQuestionBean {
}
