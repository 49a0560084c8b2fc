/*
 * Models a nested tree. data holds tproj_list, a list of project groups, and each group has a name
 * and a subject_list of subjects with s_id and s_name. A reader walks getData, then getTproj_list,
 * then each getSubject_list, and any level is null if the payload omits it.
 */
package io.stu.yilong.yibean;

import java.util.List;

public class YiNewProjectBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TprojListBean> tproj_list;

        public List<TprojListBean> getTproj_list() {
            return tproj_list;
        }

        public static class TprojListBean {
            private String name;
            private List<SubjectListBean> subject_list;

            public String getName() {
                return name;
            }

            public List<SubjectListBean> getSubject_list() {
                return subject_list;
            }

            /**
             * Leaf of the tree. s_id is an int, so it reads 0 when the field is absent.
             */
            public static class SubjectListBean {
                private int s_id;
                private String s_name;

                public int getS_id() {
                    return s_id;
                }

                public String getS_name() {
                    return s_name;
                }
            }
        }
    }
}
