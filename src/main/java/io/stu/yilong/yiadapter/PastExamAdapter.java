/*
 * Lists exam papers by name from YITypeBean.InfoBean entries. Each row has start and collect
 * buttons whose taps go to the adapter's child click listener.
 */
package io.stu.yilong.yiadapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.yibean.YITypeBean;

import java.util.List;

public class PastExamAdapter extends BaseQuickAdapter<YITypeBean.InfoBean, BaseViewHolder> {

    private String title;

    public PastExamAdapter(int layoutResId, @Nullable List<YITypeBean.InfoBean> data) {
        // The layoutResId argument is ignored; item_pastexam is always used.
        super(R.layout.item_pastexam, data);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, YITypeBean.InfoBean bean) {
        helper.setText(R.id.zhenti, bean.getN_name());

        helper.addOnClickListener(R.id.start).addOnClickListener(R.id.collect);
    }
}
