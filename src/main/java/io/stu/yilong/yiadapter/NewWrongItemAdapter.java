/*
 * Draws each sq_list entry of a wrong-question group as a row with its name and question total,
 * for the nested list in NewWrongAdapter's child rows.
 */
package io.stu.yilong.yiadapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.yibean.YiNewWrongBankBean;

import java.util.List;

public class NewWrongItemAdapter extends BaseQuickAdapter<YiNewWrongBankBean.DataBean.SqListBean, BaseViewHolder> {

    public NewWrongItemAdapter(int flag, List<YiNewWrongBankBean.DataBean.SqListBean> data) {
        super(R.layout.wrong_item_info,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YiNewWrongBankBean.DataBean.SqListBean item) {
        helper.setText(R.id.name,item.getName())
                .setText(R.id.num,"共"+item.getTotal()+"道");
        Log.e("tag", "convert: "+item );
        // Registers R.id.re for child clicks, which NewWrongAdapter's OnItemChildClickListener
        // turns into an exercise launch.
        helper.addOnClickListener(R.id.re);
    }
}
