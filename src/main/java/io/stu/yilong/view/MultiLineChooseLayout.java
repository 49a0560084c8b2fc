/*
 * A view group of tappable text tags that wraps onto new lines and keeps at most one tag selected.
 * setList builds one TextView per string and clears the selection; a tap selects that tag and
 * notifies the listener with its position and text. onMeasure and onLayout share flow, once to
 * total the height and once to place each child, so measuring and placing use the same line-break
 * rule.
 */
package io.stu.yilong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.stu.yilong.R;

import java.util.List;

/**
 * 可选文字标签, 一行放不下就换行; 单选, 点中的标签交给 onItemClickListener
 */
public class MultiLineChooseLayout extends ViewGroup {
    private final int gap;
    private onItemClickListener listener;

    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // gap is 8 dp in pixels, e.g. 16 on a screen of density 2; it spaces tags on a line and
        // lines apart, and sets tag padding.
        gap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    /** 用这些文字重建标签, 之前的选中清空 */
    public void setList(List<String> list) {
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView tag = new TextView(getContext());
            tag.setText(list.get(i));
            // A copy of the loop counter is needed because the lambda can only capture effectively
            // final values.
            int index = i;
            tag.setOnClickListener(v -> {
                setIndexItemSelected(index);
                if (listener != null) {
                    // The text is read from the passed list at tap time, so later changes to that
                    // list show up in what the listener receives.
                    listener.onItemClick(index, list.get(index));
                }
            });
            addView(tag);
            // Padding is twice the gap left and right and one gap top and bottom.
            tag.setPadding(gap * 2, gap, gap * 2, gap);
        }
        // -1 matches no tag, so every tag starts unselected.
        setIndexItemSelected(-1);
    }

    /** 选中第 index 个标签, 其余取消 */
    public void setIndexItemSelected(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // Assumes every child is a TextView, as setList creates them.
            TextView tag = (TextView) getChildAt(i);
            tag.setSelected(i == index);
            tag.setTextColor(i == index ? 0xFF4972FF : 0xFF303039);
            tag.setBackgroundResource(i == index ? R.drawable.datapopfour : R.drawable.gray_da_four);
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first, since flow needs their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(flow(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l, true);
    }

    /** 从左到右排标签, 超出宽度换行; 返回总高度 */
    private int flow(int width, boolean place) {
        int x = 0, y = 0, line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View tag = getChildAt(i);
            // A tag wraps only when the line already holds something, so a tag wider than the
            // whole row gets a line of its own instead of leaving an empty line above it.
            if (x > 0 && x + tag.getMeasuredWidth() > width) {
                x = 0;
                y += line + gap;
                line = 0;
            }
            if (place) {
                tag.layout(x, y, x + tag.getMeasuredWidth(), y + tag.getMeasuredHeight());
            }
            x += tag.getMeasuredWidth() + gap;
            line = Math.max(line, tag.getMeasuredHeight());
        }
        // Worked example with width 300, gap 16 and tags 120 wide and 40 high: the first two sit
        // at x 0 and 136, the third would end at 392 so it wraps to y 56, and the height is 96.
        return y + line;
    }

    public interface onItemClickListener {
        void onItemClick(int position, String text);
    }
}
