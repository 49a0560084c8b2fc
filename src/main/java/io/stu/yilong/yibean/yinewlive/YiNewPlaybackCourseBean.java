/*
 * Maps a response made of an err code and a list of entries, each a curr_name with a count. There
 * are only getters, so the fields can only be filled reflectively, as by Gson.
 */
package io.stu.yilong.yibean.yinewlive;

import java.util.List;

public class YiNewPlaybackCourseBean {
    private int err;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String curr_name;
        private int count;

        public String getCurr_name() {
            return curr_name;
        }

        public int getCount() {
            return count;
        }
    }
}
