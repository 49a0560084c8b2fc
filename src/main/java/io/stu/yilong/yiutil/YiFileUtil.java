package io.stu.yilong.yiutil;

import java.io.File;

public class YiFileUtil {
    /** 删除目录及其中所有文件 */
    public static void deleteDir(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDir(f.getPath());
                } else {
                    f.delete();
                }
            }
        }
        dir.delete();
    }
}
