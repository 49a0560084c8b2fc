package io.stu.yilong.yibean.yinewcourse;

import io.stu.yilong.yibean.YiRegistBean;

/** 课程是否可用: err 为 0 可用, 否则 msg 是原因 */
public class YiForbiddenBean extends YiRegistBean {
}
