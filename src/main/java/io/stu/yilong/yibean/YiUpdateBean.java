/*
 * Holds update info under info: an int version_code that can be compared numerically, a version
 * string and a content text. getInfo is null when the payload has no info object.
 */
package io.stu.yilong.yibean;

public class YiUpdateBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int version_code;
        private String version;
        private String content;

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }
    }
}
