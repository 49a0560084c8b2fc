package io.stu.yilong.view;

// SKELETON: placeholder until its issue writes it
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

public class MultiLineChooseLayout extends LinearLayout {
    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<String> list) {
    }

    public void setIndexItemSelected(int index) {
    }

    public void setOnItemClickListener(onItemClickListener listener) {
    }

    public interface onItemClickListener {
        void onItemClick(int position, String text);
    }
}
