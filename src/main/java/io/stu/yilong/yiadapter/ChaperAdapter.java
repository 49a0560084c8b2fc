/*
 * Shows a subject's chapters, each with a question count, and handles the row's two buttons.
 * convert registers clicks on start and collect only, so the listener's else branch handles
 * collect. Start opens DoExerciseActivity with the chapter's ids, title and count; collect posts
 * the chapter to YiBankCollectPresenter with this adapter as the view, whose reply arrives in
 * onScuess.
 */
package io.stu.yilong.yiadapter;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.activity.yibank.DoExerciseActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiQuestionPresenter.YiBankCollectPresenter;
import io.stu.yilong.yibean.YITypeBean;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 章节列表: "开始" 打开做题页, "收藏" 收藏本章
 */
public class ChaperAdapter extends BaseQuickAdapter<YITypeBean.InfoBean, BaseViewHolder> implements Contracts.BaseView {
    /**
     * Subject name, prefixed to every chapter title and sent as name when collecting.
     */
    private String kname;

    public ChaperAdapter(List<YITypeBean.InfoBean> data, String kname) {
        super(R.layout.item_pastexam, data);
        this.kname = kname;
        setOnItemChildClickListener((adapter, view, position) -> {
            YITypeBean.InfoBean bean = mData.get(position);
            if (view.getId() == R.id.start) {
                Intent intent = new Intent(mContext, DoExerciseActivity.class);
                // Ids are turned into strings by appending an empty string before they go into the
                // intent.
                intent.putExtra("n_id", bean.getN_id() + "");
                intent.putExtra("s_id", bean.getN_sid() + "");
                // No separator is added, e.g. kname "Law" and chapter "Ch 1" give "LawCh 1".
                intent.putExtra("title", kname + bean.getN_name());
                intent.putExtra("num", bean.getCount());
                mContext.startActivity(intent);
            } else {
                SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(mContext);
                Map<String, Object> map = new HashMap<>();
                map.put("sid", bean.getN_sid());
                map.put("nid", bean.getN_id());
                // cid comes from saved preferences, not from the row.
                map.put("cid", sp.getSP("cid"));
                map.put("name", kname);
                map.put("tname", bean.getN_name());
                Map<String, Object> head = new HashMap<>();
                head.put("Authorization", sp.getSP("token"));
                new YiBankCollectPresenter(this).addCollect(map, head);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, YITypeBean.InfoBean item) {
        // e.g. chapter "Ch 1" with 12 questions reads "Ch 1 (共12题)".
        helper.setText(R.id.zhenti, item.getN_name() + " (共" + item.getCount() + "题)");
        helper.addOnClickListener(R.id.start, R.id.collect);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiRegistBean) {
            // The server message is shown whether or not the collect succeeded.
            YiToastUtil.showText(mContext, ((YiRegistBean) o).getMsg());
        }
    }

    @Override
    public void onFaile(String error) {
    }
}
