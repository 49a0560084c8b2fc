package io.stu.yilong.base;

public class CollQuesBean {
}
