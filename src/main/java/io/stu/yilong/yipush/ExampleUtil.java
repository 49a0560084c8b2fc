/*
 * trim strips every character up to U+0020, so a string of only tabs or line breaks also counts as
 * empty.
 */
package io.stu.yilong.yipush;

public class ExampleUtil {

    /** null、空串或只有空白都算空 */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
