/*
 * Shows one line of text per item, taken from the supplied Text function, next to a fixed action
 * label. The action view is registered as a child click target, so taps on it reach the host's
 * item child click listener, and remove drops a row with a removal animation.
 */
package io.stu.yilong.yiadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;

import java.util.List;

/**
 * 一行文字加一个操作 (item_action) 的列表, 用于 BaseListActivity
 */
public class TextListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private final String action;
    private final Text<T> text;

    public TextListAdapter(List<T> data, String action, Text<T> text) {
        super(R.layout.item_list, data);
        this.action = action;
        this.text = text;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void remove(int position) {
        mData.remove(position);
        // The same position indexes mData and the removal notice.
        notifyItemRemoved(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.item_name, text.of(item)).setText(R.id.item_action, action);
        helper.addOnClickListener(R.id.item_action);
    }

    /**
     * Turns an item into the text shown in its row.
     */
    public interface Text<T> {
        String of(T item);
    }
}
