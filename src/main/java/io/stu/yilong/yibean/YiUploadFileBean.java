/*
 * Upload reply with err, msg and a data string. It has the same three fields as YiRegistBean but
 * is a separate type.
 */
package io.stu.yilong.yibean;

public class YiUploadFileBean {
    private int err;
    private String msg;
    private String data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
