package io.stu.yilong.yibean.yinewlive;

import java.util.List;

public class YiNewLiveStreamBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int live_lat;

            public int getLive_lat() {
                return live_lat;
            }
        }
    }
}
