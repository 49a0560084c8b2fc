/*
 * Response holder with an err code and a list of entries, each an n_id, an n_sid, an n_name and a
 * count. Only getters exist, so a field never set stays 0 or null.
 */
package io.stu.yilong.yibean;

import java.util.List;

public class YITypeBean {
    private int err;
    private List<InfoBean> info;

    public int getErr() {
        return err;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private int n_id;
        private int n_sid;
        private String n_name;
        private int count;

        public int getN_id() {
            return n_id;
        }

        public int getN_sid() {
            return n_sid;
        }

        public String getN_name() {
            return n_name;
        }

        public int getCount() {
            return count;
        }
    }
}
