/*
 * Holds a single int result; getData returns 0 when it is absent.
 */
package io.stu.yilong.yibean.yinewcourse;

public class YiEstAddBean {
    private int data;                   //连续听课天数

    public int getData() {
        return data;
    }
}
