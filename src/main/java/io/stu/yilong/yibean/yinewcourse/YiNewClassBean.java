package io.stu.yilong.yibean.yinewcourse;

public class YiNewClassBean {
}
