/*
 * Decodes Base64 text and reads the bytes as UTF-8; malformed input makes Base64.decode throw
 * IllegalArgumentException.
 */
package io.stu.yilong.yiutil;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class YiBase64Utils {
    public static String decodeToString(String str) {
        return new String(Base64.decode(str, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
