package io.stu.yilong.yibean;

import java.util.List;

/**
 * 列表接口的公共外层: err 非 0 时 msg 说明原因, data 是各行
 */
public class YiDataListBean<T> {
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
