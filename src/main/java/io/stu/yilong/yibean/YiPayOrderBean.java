/*
 * Holds paid orders under a date wrapper. The layout matches the unpaid-order bean but uses class_
 * field names: id, at, real price, order number and a list of YiOrderInfo details. Only the orders
 * list can be replaced after it is filled.
 */
package io.stu.yilong.yibean;

import java.util.List;

public class YiPayOrderBean {
    private DateBean date;

    public DateBean getDate() {
        return date;
    }

    public static class DateBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int class_id;
            private int class_at;
            private int class_real_price;
            private String class_order_no;
            private List<YiOrderInfo> orders;

            public int getClass_id() {
                return class_id;
            }

            public int getClass_at() {
                return class_at;
            }

            public int getClass_real_price() {
                return class_real_price;
            }

            public String getClass_order_no() {
                return class_order_no;
            }

            public List<YiOrderInfo> getOrders() {
                return orders;
            }

            /**
             * Swaps the list reference; passing null clears the details.
             */
            public void setOrders(List<YiOrderInfo> orders) {
                this.orders = orders;
            }
        }
    }
}
