/*
 * Reply carrying only an int error code and a message.
 */
package io.stu.yilong.yibean;

public class YiSmsBean {
    private int err;
    private String msg;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }
}
