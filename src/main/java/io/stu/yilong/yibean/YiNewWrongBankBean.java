/*
 * Serves two roles: a parsed reply with err and data, and a group built in code through the
 * two-argument constructor with a type and a title, whose data is filled later through setData.
 * The explicit no-argument constructor is needed because declaring the two-argument one removes
 * Java's implicit default constructor.
 */
package io.stu.yilong.yibean;

import java.util.List;

public class YiNewWrongBankBean {
    private int err;
    private int type;
    private String title;
    private DataBean data;

    public YiNewWrongBankBean() {
    }

    /** 错题本的一组: type 2 可展开成章节, 其余直接做题 */
    public YiNewWrongBankBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getErr() {
        return err;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The only setter. It lets a group built through the two-argument constructor receive its
     * sq_list data after creation.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<SqListBean> sq_list;

        public List<SqListBean> getSq_list() {
            return sq_list;
        }

        /**
         * One entry with an int sq_id, a name and an int total; the ints read 0 when absent.
         */
        public static class SqListBean {
            private int sq_id;
            private String name;
            private int total;

            public int getSq_id() {
                return sq_id;
            }

            public String getName() {
                return name;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
