/*
 * Shows short toasts, either at the default position or centered on screen.
 */
package io.stu.yilong.yiutil;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class YiToastUtil {
    public static void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showTextCenter(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero x and y offsets places the toast in the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
