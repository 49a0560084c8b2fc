/*
 * Holds one agreement under data as a title and a content string; getData is null if data is
 * absent.
 */
package io.stu.yilong.yibean.yinewcourse;

public class YiNewAgreementBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
