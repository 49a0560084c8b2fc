/*
 * Holds an order list reply: err and msg, then order rows with id, state, real price, name and
 * bill number. No field has a setter, so the rows are read-only once filled.
 */
package io.stu.yilong.yibean;

import java.util.List;

public class YiNewOrderListBean {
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
        private int ord_id;
        /**
         * ord_state is a raw int code returned unchanged; this class defines no meaning for its
         * values.
         */
        private int ord_state;
        /**
         * The real price is held as an int and returned as is; this class does no scaling or
         * formatting.
         */
        private int ord_real_price;
        private String ord_name;
        private String ord_bill_no;

        public int getOrd_id() {
            return ord_id;
        }

        public int getOrd_state() {
            return ord_state;
        }

        public int getOrd_real_price() {
            return ord_real_price;
        }

        public String getOrd_name() {
            return ord_name;
        }

        public String getOrd_bill_no() {
            return ord_bill_no;
        }
    }
}
