/*
 * Shows one tab of the order list: paid when the path argument is "1", unpaid otherwise, with
 * pull-to-refresh and load-more. load records the requested page number in page before sending.
 * onScuess uses that field to either replace the list (page 1) or append to it. The list object is
 * shared with NoOrderListAdapter, so changes made here appear after notifyDataSetChanged.
 */
package io.stu.yilong.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMyPresenter.YiMyOrderPresenter;
import io.stu.yilong.yiadapter.NoOrderListAdapter;
import io.stu.yilong.yibean.YiNoPayOrderBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单的一页: 参数 path "0" 未支付, "1" 已支付; 分页加载, 展开订单看内容, 未支付的点开去支付
 */
public class OrderFragment extends BaseFragment implements Contracts.BaseView {
    private static final int COUNT = 6; //与 YiMyOrderPresenter 每页条数相同

    private SmartRefreshLayout refreshLayout;
    private NoOrderListAdapter adapter;
    private final List<YiNoPayOrderBean.DateBean.ListBean> list = new ArrayList<>();
    private YiMyOrderPresenter presenter;
    private String path;
    private int page = 1;

    public static OrderFragment newInstance(String path) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View view) {
        // path comes from the arguments that newInstance sets.
        path = getArguments().getString("path");
        ExpandableListView listView = view.findViewById(R.id.order_list);
        listView.setEmptyView(view.findViewById(R.id.order_empty));
        // The adapter holds this same list object, so onScuess edits list in place instead of
        // replacing it.
        adapter = new NoOrderListAdapter(list, getActivity(), listView, path);
        listView.setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.order_refresh);
        // Refresh restarts at page 1; load more asks for one page past the last one requested.
        refreshLayout.setOnRefreshListener(layout -> load(1));
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
    }

    @Override
    protected void initData() {
        presenter = new YiMyOrderPresenter(this);
        load(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 订单详情返回或去支付时置 "refsh" 为 "1" (由 MyOrderActivity 清掉): 从第一页重新加载
        if ("1".equals(SharedPreferencesUtil.getInstance(getContext()).getSP("refsh"))) {
            load(1);
        }
    }

    private void load(int page) {
        // Saved before the request so onScuess knows which page the reply answers, e.g. load more
        // from page 2 sets page to 3.
        this.page = page;
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        // Any path other than "1", including null, takes the unpaid request.
        if ("1".equals(path)) {
            presenter.pay(map, page);
        } else {
            presenter.noPay(map, page);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNoPayOrderBean) {
            YiNoPayOrderBean bean = (YiNoPayOrderBean) o;
            // Both spinners are stopped because the reply does not say which gesture sent it.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (bean.getErr() != 0) {
                YiToastUtil.showText(getContext(), bean.getMsg());
                return;
            }
            List<YiNoPayOrderBean.DateBean.ListBean> rows = bean.getDate() == null ? null : bean.getDate().getList();
            // Page 1 clears the old rows so a refresh replaces the list; other pages append.
            if (page == 1) {
                list.clear();
            }
            // Rows are appended after any clear. A reply with fewer than COUNT rows (e.g. 4 of 6)
            // or with none turns load more off, while exactly 6 keeps it on.
            if (rows != null) {
                list.addAll(rows);
            }
            // 不满一页即最后一页
            refreshLayout.setNoMoreData(rows == null || rows.size() < COUNT);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFaile(String error) {
        // Failure also stops both spinners so the gesture does not stay pending; page keeps the
        // value that was requested.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        netError(error);
    }
}
