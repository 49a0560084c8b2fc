package io.stu.yilong.yibean.yilongnewbean;

public class YiNewCollListBean {
}
