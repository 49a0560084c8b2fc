/*
 * Response with an err code and a single int data value.
 */
package io.stu.yilong.yibean;

public class YiCourseTimeBean {
    private int err;
    private int data;

    public int getErr() {
        return err;
    }

    public int getData() {
        return data;
    }
}
