/*
 * Reply reduced to a message string, with no err field.
 */
package io.stu.yilong.yibean.yinewcourse;

public class YiHasRegistBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
