/*
 * Removes a directory tree from disk, and turns an image picked from the gallery into a multipart
 * upload part.
 */
package io.stu.yilong.yiutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

public class YiFileUtil {
    /** 删除目录及其中所有文件 */
    public static void deleteDir(String path) {
        File dir = new File(path);
        // listFiles returns null when path is not a readable directory. In that case only the
        // final delete runs, which removes a plain file.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children are removed first because File.delete fails on a non-empty directory.
                // Delete results are ignored, so a failure leaves files behind without notice.
                if (f.isDirectory()) {
                    deleteDir(f.getPath());
                } else {
                    f.delete();
                }
            }
        }
        dir.delete();
    }

    /** 相册选图的结果转成上传用的 file 部分; 取消或读不到时返回 null */
    public static MultipartBody.Part imagePart(Context context, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return null;
        // The whole image is read into memory. The part always uses the field name file and the
        // file name image.jpg, whatever the real format, and any failure while reading yields
        // null.
        try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
            return MultipartBody.Part.createFormData("file", "image.jpg",
                    RequestBody.create(MediaType.parse("image/*"), Okio.buffer(Okio.source(in)).readByteArray()));
        } catch (Exception e) {
            return null;
        }
    }
}
