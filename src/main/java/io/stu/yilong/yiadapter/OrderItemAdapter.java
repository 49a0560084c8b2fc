/*
 * Binds each flattened order line's cla_cname to project and cla_pname to class_name in an
 * order_item_info row, as NoOrderListAdapter's child rows use it; layoutResId is not used.
 */
package io.stu.yilong.yiadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.yibean.YiOrderInfo;

import java.util.List;

/**
 * 其他订单详细信息展示适配器
 */

public class OrderItemAdapter extends BaseQuickAdapter<YiOrderInfo.orderBean, BaseViewHolder> {

    public OrderItemAdapter(int layoutResId, List<YiOrderInfo.orderBean> data) {
        super(R.layout.order_item_info,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YiOrderInfo.orderBean item) {
        helper.setText(R.id.project,item.getCla_cname())
                .setText(R.id.class_name,item.getCla_pname());
    }
}
