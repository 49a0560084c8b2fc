/*
 * Holds course rows under data, each an int id, a name and an int num. YiProjectBean,
 * YiNewCourseProlistBean, YiNewCollProBean and YiNewInterestBean reuse this row type.
 */
package io.stu.yilong.yibean.yinewcourse;

import java.util.List;

/**
 * 项目下的课程; 它的 DataBean 也是项目、感兴趣项目和收藏项目各列表的行
 */
public class YiNewClassBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private int num;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }
    }
}
