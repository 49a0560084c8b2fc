/*
 * Holds a list of chapters, each an int id and a name. getData returns null, not an empty list,
 * when nothing filled the field.
 */
package io.stu.yilong.yibean;

import java.util.List;

public class YiNewChapterBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
