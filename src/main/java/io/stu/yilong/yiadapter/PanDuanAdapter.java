/*
 * Shows each item's text as an option. Items whose text is in moreidlist get the checked
 * background with white text; all others get the normal background with black text.
 */
package io.stu.yilong.yiadapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;

import java.util.List;

public class PanDuanAdapter extends BaseQuickAdapter {
    private List<String> moreidlist;

    public PanDuanAdapter(int layoutResId, @Nullable List list) {
        // The layoutResId argument is ignored; rows always use have_do.
        super(R.layout.have_do, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {

        helper.setText(R.id.test, item.toString());
        // setData must have been called before any row binds, because convert reads moreidlist
        // directly.
        if (moreidlist.contains(item.toString())) {
            helper.setBackgroundRes(R.id.test, R.drawable.option_btn_single_checked).setTextColor(R.id.test, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.test, R.drawable.option_btn_single_normal).setTextColor(R.id.test, mContext.getResources().getColor(android.R.color.black));
        }
    }

    /**
     * Stores the checked list without refreshing, so rows already bound keep their old styling
     * until they are bound again.
     */
    public void setData(List<String> moreidlist) {
        this.moreidlist = moreidlist;
    }
}
