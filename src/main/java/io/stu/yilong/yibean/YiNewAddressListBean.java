/*
 * Declares address rows for YiListBean. Each row has an int id, which reads 0 when absent, and
 * name, phone and address strings, which read null.
 */
package io.stu.yilong.yibean;

public class YiNewAddressListBean extends YiListBean<YiNewAddressListBean.DataBean> {
    public static class DataBean {
        private int id;
        private String name;
        private String phone;
        private String address;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }
}
