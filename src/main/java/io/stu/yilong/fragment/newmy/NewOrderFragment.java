/*
 * Shows the user's orders and routes a tap by payment state. initData creates the presenter and
 * requests page 1; the reply fills both the adapter and the orders list that the click handler
 * reads. Tapping a paid order (state 1) asks for its agreements, and that reply opens a dialog
 * whose choice starts the agreement screen. Any other state starts the payment screen with the
 * order's id, name and price. The presenter is stopped in onDestroy.
 */
package io.stu.yilong.fragment.newmy;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.activity.yinewmy.YiAgreementActivity;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMyPresenter.YiOrderDetailPresenter;
import io.stu.yilong.yiadapter.newyimine.NewPayActivity;
import io.stu.yilong.yibean.YiNewOrderListBean;
import io.stu.yilong.yibean.yinewlive.YiLookOrderBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部订单: 未支付的点开去支付 (NewPayActivity), 已支付的点开查看签署的协议
 */
public class NewOrderFragment extends BaseFragment implements Contracts.BaseView {
    private YiOrderDetailPresenter presenter;
    private View empty;
    /**
     * The same list handed to the adapter, so click positions index into it. It is set only by an
     * order reply with err 0.
     */
    private List<YiNewOrderListBean.DataBean> orders;
    private BaseQuickAdapter<YiNewOrderListBean.DataBean, BaseViewHolder> adapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_new_order;
    }

    @Override
    protected void initView(View view) {
        empty = view.findViewById(R.id.new_order_empty);
        adapter = new BaseQuickAdapter<YiNewOrderListBean.DataBean, BaseViewHolder>(R.layout.order_item_info, null) {
            @Override
            protected void convert(BaseViewHolder helper, YiNewOrderListBean.DataBean item) {
                // The price is divided by 100.0 for display, so 1990 shows as ￥19.9, and the
                // suffix depends on whether state is 1.
                helper.setText(R.id.project, item.getOrd_name() + "  ￥" + item.getOrd_real_price() / 100.0)
                        .setText(R.id.class_name, "订单编号:" + item.getOrd_bill_no()
                                + (item.getOrd_state() == 1 ? "  已支付 查看协议" : "  待支付 去支付"));
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> open(orders.get(position)));
        RecyclerView list = view.findViewById(R.id.new_order_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter = new YiOrderDetailPresenter(this);
        Map<String, Object> page = new HashMap<>();
        page.put("page", 1);
        presenter.getOrder(header(), page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // presenter is still null if the fragment is destroyed before initData ran, hence the
            // check.
            presenter.stop();
        }
    }

    private Map<String, Object> header() {
        Map<String, Object> map = new HashMap<>();
        // The header is rebuilt from the stored token on each call.
        map.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        return map;
    }

    private void open(YiNewOrderListBean.DataBean order) {
        if (order.getOrd_state() == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("order_id", order.getOrd_id());
            presenter.getLookOrder(header(), map);
        } else {
            Intent intent = new Intent(getContext(), NewPayActivity.class);
            // The id and price are passed as strings; the price stays in the unit of
            // ord_real_price, not divided by 100.
            intent.putExtra("orderid", order.getOrd_id() + "");
            intent.putExtra("name", order.getOrd_name());
            intent.putExtra("price", order.getOrd_real_price() + "");
            startActivity(intent);
        }
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewOrderListBean) {
            YiNewOrderListBean bean = (YiNewOrderListBean) o;
            // On an error the server message is toasted and the current list stays unchanged.
            if (bean.getErr() != 0) {
                YiToastUtil.showText(getContext(), bean.getMsg());
                return;
            }
            orders = bean.getData();
            adapter.setNewData(orders);
            empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        } else if (o instanceof YiLookOrderBean) {
            YiLookOrderBean bean = (YiLookOrderBean) o;
            List<YiLookOrderBean.DataBean> agreements = bean.getData();
            // An error and an empty agreement list both end in a toast: the server message for an
            // error, otherwise a fixed notice.
            if (bean.getErr() != 0 || agreements == null || agreements.isEmpty()) {
                YiToastUtil.showText(getContext(), bean.getErr() != 0 ? bean.getMsg() : "该订单没有签署协议");
                return;
            }
            // Dialog items follow the order of agreements, so which picks the matching agreement
            // id.
            String[] names = new String[agreements.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = agreements.get(i).getAgr_name();
            }
            new AlertDialog.Builder(getContext()).setTitle("查看协议").setItems(names, (dialog, which) -> {
                Intent intent = new Intent(getContext(), YiAgreementActivity.class);
                intent.putExtra("agreeId", agreements.get(which).getAgr_id());
                startActivity(intent);
            }).show();
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
