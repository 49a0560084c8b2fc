// Stand-in for android-pickers (cn.addapp.pickers), which no registry serves: divider style, not drawn by this picker.
package cn.addapp.pickers.common;

public class LineConfig {
    public void setColor(int color) {
    }

    public void setAlpha(int alpha) {
    }
}
