/*
 * Holds unpaid orders: err and msg, then a date object that wraps the order list. Each order has
 * an id, ord_at, real price, bill number, name and a list of YiOrderInfo details. That details
 * list is the only part with a setter, so it can be replaced after the rest is filled.
 */
package io.stu.yilong.yibean;

import java.util.List;

public class YiNoPayOrderBean {
    private int err;
    private String msg;
    private DateBean date;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DateBean getDate() {
        return date;
    }

    /**
     * The wrapper is named date and the list sits one level below it, so callers read
     * getDate().getList(); either step can be null.
     */
    public static class DateBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int ord_id;
            private int ord_at;
            private int ord_real_price;
            private String ord_bill_no;
            private String ord_name;
            private List<YiOrderInfo> orders;

            public int getOrd_id() {
                return ord_id;
            }

            public int getOrd_at() {
                return ord_at;
            }

            public int getOrd_real_price() {
                return ord_real_price;
            }

            public String getOrd_bill_no() {
                return ord_bill_no;
            }

            public String getOrd_name() {
                return ord_name;
            }

            public List<YiOrderInfo> getOrders() {
                return orders;
            }

            /**
             * Replaces the whole orders reference rather than merging. Later reads see exactly the
             * list passed in, including null.
             */
            public void setOrders(List<YiOrderInfo> orders) {
                this.orders = orders;
            }
        }
    }
}
