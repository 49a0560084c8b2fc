/*
 * Binds each download record's title and creation time into an item_off row and registers
 * ready_study for child click callbacks; the layout is fixed whatever layoutResId is passed.
 */
package io.stu.yilong.yiadapter;

import com.bokecc.vod.data.DownloadInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.yiutil.YiDateUtil;

import java.util.List;

/**
 * 离线功能
 */

public class OffLineAdapter extends BaseQuickAdapter<DownloadInfo, BaseViewHolder> {

    public OffLineAdapter(int layoutResId, List<DownloadInfo> data) {
        super(R.layout.item_off,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadInfo item) {
        // getTime() is in milliseconds, so dividing by 1000 gives YiDateUtil.changeYue seconds.
        String time = YiDateUtil.changeYue((item.getCreateTime().getTime()/1000)+"");
        helper.setText(R.id.class_type,item.getTitle())
                .setText(R.id.time,time);
        helper.addOnClickListener(R.id.ready_study);
    }



}
