package io.stu.yilong.yibean.yinewlive;

public class YiNewPlaybackCourseBean {
}
