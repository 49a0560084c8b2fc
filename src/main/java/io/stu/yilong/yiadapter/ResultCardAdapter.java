package io.stu.yilong.yiadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;

import java.util.List;

public class ResultCardAdapter extends BaseQuickAdapter {
    private List<String> moreidlist;

    /**
     * setData must be called before the first bind, because convert reads the list without a null
     * check.
     */
    public ResultCardAdapter(int layoutResId, List data) {
        super(R.layout.have_do, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        helper.setText(R.id.test, item.toString());

        // Membership is tested on the item's toString text, so the list must hold the same strings
        // the rows show.
        if (moreidlist.contains(item.toString())) {
            helper.setBackgroundRes(R.id.test, R.drawable.option_btn_single_checked);
            helper.setTextColor(R.id.test, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.test, R.drawable.option_btn_single_normal);
            helper.setTextColor(R.id.test, mContext.getResources().getColor(android.R.color.black));
        }

    }

    public void setData(List<String> moreidlist) {
        this.moreidlist = moreidlist;
    }
}
