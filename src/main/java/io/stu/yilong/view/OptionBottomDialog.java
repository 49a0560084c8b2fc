package io.stu.yilong.view;

// SKELETON: placeholder until its issue writes it
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class OptionBottomDialog {
    public OptionBottomDialog(AppCompatActivity activity, List<String> options) {
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
    }

    public void dismiss() {
    }
}
