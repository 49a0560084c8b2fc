package io.stu.yilong.yibean.yilongnewbean;

public class YiNewTopicColl {
}
