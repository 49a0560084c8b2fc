package io.stu.yilong.yibean;

import java.util.List;

/**
 * 列表结果: err 为 0 时 data 是列表, 否则 msg 说明原因
 */
public class YiListBean<T> {
    private int err;
    private String msg;
    private List<T> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
