// Stand-in for android-pickers (cn.addapp.pickers), which no registry serves: a single-choice list dialog.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;

public class SinglePicker<T> {
    private final Activity activity;
    private final T[] items;
    private String title;
    private int selected;
    private OnItemPickListener<T> listener;

    public SinglePicker(Activity activity, T[] items) {
        this.activity = activity;
        this.items = items;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setSelectedIndex(int index) {
        selected = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    /** 显示列表，确定时把选中项交给监听 */
    public void show() {
        String[] labels = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            labels[i] = String.valueOf(items[i]);
        }
        // An AlertDialog radio list takes the place of the library's wheel picker; the listener
        // fires only on "确定", and a preset index outside the array picks nothing.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(labels, selected, (d, which) -> selected = which)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null && selected >= 0 && selected < items.length) {
                        listener.onItemPicked(selected, items[selected]);
                    }
                })
                .show();
    }

    // 以下样式设置在这个简单对话框里不起作用
    public void setCanLoop(boolean canLoop) {
    }

    public void setTopBackgroundColor(int color) {
    }

    public void setTopHeight(int height) {
    }

    public void setTopLineColor(int color) {
    }

    public void setTopLineHeight(int height) {
    }

    public void setTitleTextColor(int color) {
    }

    public void setTitleTextSize(int size) {
    }

    public void setCancelTextColor(int color) {
    }

    public void setCancelTextSize(int size) {
    }

    public void setSubmitTextColor(int color) {
    }

    public void setSubmitTextSize(int size) {
    }

    public void setSelectedTextColor(int color) {
    }

    public void setUnSelectedTextColor(int color) {
    }

    public void setWheelModeEnable(boolean enable) {
    }

    public void setLineConfig(LineConfig config) {
    }

    public void setItemWidth(int width) {
    }

    public void setBackgroundColor(int color) {
    }
}
