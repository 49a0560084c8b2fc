/*
 * Holds a reply with err and msg plus rows that pair an int agr_id with an agr_name string. The
 * agr_id field name matches the one in YiNewLoginBean's agreement rows.
 */
package io.stu.yilong.yibean.yinewlive;

import java.util.List;

public class YiLookOrderBean {
    private int err;
    private String msg;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int agr_id;
        private String agr_name;

        public int getAgr_id() {
            return agr_id;
        }

        public String getAgr_name() {
            return agr_name;
        }
    }
}
