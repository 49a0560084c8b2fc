/*
 * Shows a list of strings in a plain dialog pinned to the bottom of the window. The constructor
 * both builds and shows it, so a listener set afterwards through setItemClickListener still
 * receives taps, and the caller closes it with dismiss.
 */
package io.stu.yilong.view;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * 从底部弹出的选项列表, 创建后即显示
 */
public class OptionBottomDialog {
    private final Dialog dialog;
    private final ListView listView;

    public OptionBottomDialog(AppCompatActivity activity, List<String> options) {
        listView = new ListView(activity);
        // Each option is drawn with the platform's single-line list item layout.
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, options));
        dialog = new Dialog(activity);
        dialog.setContentView(listView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
