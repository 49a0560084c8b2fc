/*
 * Shows orders as expandable groups (bill number, price, order time), with each order's details as
 * child rows. Details load on demand: tapping a group's expand area records the order in
 * tappedOrder and asks YiMyOrderPresenter for them, and onScuess stores the result on that order
 * and expands its group on the UI thread. onGroupExpanded collapses the group expanded before, and
 * getChildView flattens the details into label pairs shown in a nested RecyclerView. With path "1"
 * the pay button only reads as paid; otherwise the row and the button open OrderDetailActivity
 * with the order's fields as string extras.
 */
package io.stu.yilong.yiadapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.R;
import io.stu.yilong.activity.yimy.OrderDetailActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMyPresenter.YiMyOrderPresenter;
import io.stu.yilong.yibean.YiNoPayOrderBean;
import io.stu.yilong.yibean.YiOrderInfo;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiArith;
import io.stu.yilong.yiutil.YiDateUtil;
import io.stu.yilong.yiutil.YiOtherUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *未支付的订单适配器
 */
public class NoOrderListAdapter extends BaseExpandableListAdapter implements Contracts.BaseView {

    /**
     * Group data, one entry per order; an entry's getOrders() stays null until onScuess attaches
     * fetched details to it.
     */
    List<YiNoPayOrderBean.DateBean.ListBean> grouplist;
    List<YiOrderInfo.InfoBean.ClaBean> childList;
    Activity mContext;
    /**
     * Index of the group last expanded. onGroupExpanded collapses it when another group opens.
     * Starts at 0.
     */
    private int position;
    private ExpandableListView expandableListView;
    private YiNoPayOrderBean.DateBean.ListBean listBean;
    /**
     * Order whose expand area was tapped last; onScuess attaches each detail response to it, so a
     * response is tied to the most recent tap, not to the request that produced it.
     */
    private YiNoPayOrderBean.DateBean.ListBean tappedOrder;
    /**
     * "1" puts every row in paid mode; any other value enables the navigation click listeners.
     */
    private String path;
    /**
     * Read once here; every group and child row is forced to this width.
     */
    private int screenWidth;
    /**
     * Rebuilt from scratch on every getChildView call, so it only ever holds the rows of the child
     * bound last.
     */
    private ArrayList<YiOrderInfo.orderBean> orderBean;

    /**
     * Needs a live Activity because it reads the display width and later starts activities and
     * posts to the UI thread through it.
     */
    public NoOrderListAdapter(List<YiNoPayOrderBean.DateBean.ListBean> grouplist, Activity mContext, ExpandableListView expandableListView, String path) {
        this.grouplist = grouplist;
        this.mContext = mContext;
        this.expandableListView = expandableListView;
        this.path = path;
        screenWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Only swaps the list; the caller has to trigger a redraw, since no notify call is made here.
     */
    public void setData(List<YiNoPayOrderBean.DateBean.ListBean> grouplist) {
        this.grouplist = grouplist;
    }

    /**
     * Stores only the child list; the group methods rely on grouplist, mContext,
     * expandableListView and path, which only the four-argument constructor sets.
     */
    public NoOrderListAdapter(List<YiOrderInfo.InfoBean.ClaBean> childList) {
        this.childList = childList;

    }

    @Override
    public int getGroupCount() {
        return grouplist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Before details are fetched there is no orders list, so one placeholder child is
        // reported; getChildView returns that row without binding. After onScuess the count is the
        // size of the one-element list, i.e. 1.
        if (grouplist.get(groupPosition).getOrders() != null) {
            return grouplist.get(groupPosition).getOrders().size();
        }
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return grouplist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_noorder, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recycled or fresh, the row is given full screen width and wrap-content height.
        convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        /**
         * 赋值
         */
        if (grouplist != null && grouplist.size() > 0) {
            listBean = grouplist.get(groupPosition);
            // The order time is turned into a string and formatted by YiDateUtil.changeYue.
            String changeTime = YiDateUtil.changeYue(listBean.getOrd_at() + "");
            // ord_real_price is an int passed to YiArith.div with 100 and 2, then rounded half-up
            // to two decimals; e.g. 12345 gives 123.45. Because the double is concatenated, 12300
            // shows as ￥123.0.
            double div = YiArith.div(Double.valueOf(listBean.getOrd_real_price()), 100, 2);
            BigDecimal b = new BigDecimal(div);
            double price = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            /**
             * 订单编号
             */
            holder.class_order_no.setText("订单编号:" + listBean.getOrd_bill_no());
            /**
             * 真实价格
             */
            holder.class_real_price.setText("￥" + price);
            /**
             * 下单时间
             */
            holder.class_at.setText("下单时间:" + changeTime);
        }
        // Set on every bind because convertView may come from another group with a different
        // expanded state.
        holder.img_select.setBackground(mContext.getResources().getDrawable(isExpanded ? R.drawable.up : R.drawable.down));
        final ViewHolder finalHolder = holder;

        // The listener is re-created on each bind, so it captures this bind's groupPosition and
        // isExpanded; expanding or collapsing redraws the list and rebinds with fresh values.
        holder.re_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (grouplist.size() > 0) {
                    tappedOrder = grouplist.get(groupPosition);
                }

                // Collapsing happens at once, but expanding does not: the else branch only
                // requests details, and the group opens when onScuess calls expandGroup.
                if (isExpanded) {
                    finalHolder.img_select.setBackground(mContext.getResources().getDrawable(R.drawable.down));
                    expandableListView.collapseGroup(groupPosition);
                } else {
                    // The arrow flips before the response arrives; if the request fails, onFaile
                    // redraws the list and getGroupView resets the arrow from the real collapsed
                    // state.
                    finalHolder.img_select.setBackground(mContext.getResources().getDrawable(R.drawable.up));
                    String token = SharedPreferencesUtil.getInstance(mContext).getSP("token");
                    // A new presenter per tap, with this adapter as its view, so the result
                    // returns to onScuess or onFaile.
                    YiMyOrderPresenter orderPresenter = new YiMyOrderPresenter(NoOrderListAdapter.this);
                    Map<String, Object> header = new HashMap<>();
                    // The stored token goes unchanged into the Authorization header.
                    header.put("Authorization", token);
                    Map<String, Object> params = new HashMap<>();
                    params.put("order_id", tappedOrder.getOrd_id());
                    orderPresenter.noPayDetail(params, header);
                }
            }
        });
        // Since path is fixed per adapter, every row takes the same branch, so a recycled row
        // never carries listeners from the other mode.
        if (path.equals("1")) {
            holder.btn_pay.setText("已支付");
        } else {
            /*
             * 实现支付功能
             * */
            holder.re_jump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //防止快速点击重复跳转
                    if (YiOtherUtils.isFastClick()) {
                        // Reads the order at click time rather than at bind time, so the extras
                        // match grouplist as it is when tapped.
                        YiNoPayOrderBean.DateBean.ListBean listBean = grouplist.get(groupPosition);
                        int ord_real_price = listBean.getOrd_real_price();
                        int ord_id = listBean.getOrd_id();
                        String ord_bill_no = listBean.getOrd_bill_no();
                        int ord_at = listBean.getOrd_at();
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        // Every extra is sent as a string; price is the raw integer before the
                        // division by 100 used for display.
                        intent.putExtra("price", ord_real_price + "");
                        intent.putExtra("orderid", ord_id + "");
                        intent.putExtra("ord_bill_no", ord_bill_no);
                        intent.putExtra("name", listBean.getOrd_name());
                        intent.putExtra("order_at", ord_at + "");
                        mContext.startActivity(intent);
                    }
                }
            });

            // Starts the same OrderDetailActivity with the same extras as the row click, so either
            // target opens the order.
            holder.btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //防止快速点击重复跳转
                    if (YiOtherUtils.isFastClick()) {
                        YiNoPayOrderBean.DateBean.ListBean listBean = grouplist.get(groupPosition);
                        int ord_real_price = listBean.getOrd_real_price();
                        int ord_id = listBean.getOrd_id();
                        String ord_bill_no = listBean.getOrd_bill_no();
                        int ord_at = listBean.getOrd_at();
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        intent.putExtra("price", ord_real_price + "");
                        intent.putExtra("orderid", ord_id + "");
                        intent.putExtra("ord_bill_no", ord_bill_no);
                        intent.putExtra("name", listBean.getOrd_name());
                        intent.putExtra("order_at", ord_at + "");
                        mContext.startActivity(intent);
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderDetail holderDetail;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, parent, false);
            holderDetail = new ViewHolderDetail(convertView);
            convertView.setTag(holderDetail);
        } else {
            holderDetail = (ViewHolderDetail) convertView.getTag();
        }
        convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        //转换各种类型，合并转为String类型
        List<YiOrderInfo> orders = grouplist.get(groupPosition).getOrders();
        if (orders != null) {
            YiOrderInfo yiOrderInfo = orders.get(childPosition);
            YiOrderInfo.InfoBean info = yiOrderInfo.getInfo();
            if (info != null) {
                List<YiOrderInfo.InfoBean.ClaBean> cla = info.getCla();
                List<YiOrderInfo.InfoBean.CerBean> cer = info.getCer();
                List<YiOrderInfo.InfoBean.SchBean> sch = info.getSch();
                List<YiOrderInfo.InfoBean.SigBean> sig = info.getSig();
                // Flattens the four lists in the order certificates, schools, sig, classes into
                // one list; e.g. one certificate and two classes give three rows, the certificate
                // first with an empty top label.
                orderBean = new ArrayList<>();
                if (cer != null && cer.size() > 0) {
                    for (int i = 0; i < cer.size(); i++) {
                        YiOrderInfo.orderBean bean = new YiOrderInfo.orderBean();
                        bean.setCla_cname("");
                        bean.setCla_pname("证书名称: " + cer.get(i).getCer_name());
                        orderBean.add(bean);
                    }
                }
                if (sch != null && sch.size() > 0) {
                    for (int i = 0; i < sch.size(); i++) {
                        YiOrderInfo.orderBean bean = new YiOrderInfo.orderBean();
                        bean.setCla_cname("学校: " + sch.get(i).getSch_sname());
                        bean.setCla_pname("专业: " + sch.get(i).getSch_ssion_name());
                        orderBean.add(bean);
                    }
                }
                if (sig != null && sig.size() > 0) {
                    for (int i = 0; i < sig.size(); i++) {
                        YiOrderInfo.orderBean bean = new YiOrderInfo.orderBean();
                        bean.setCla_cname("项目名: " + sig.get(i).getSig_pname());
                        bean.setCla_pname("专业: " + sig.get(i).getSig_name());
                        orderBean.add(bean);
                    }
                }
                if (cla != null && cla.size() > 0) {
                    for (int i = 0; i < cla.size(); i++) {
                        YiOrderInfo.orderBean bean = new YiOrderInfo.orderBean();
                        bean.setCla_cname("项目名: " + cla.get(i).getCla_pname());
                        bean.setCla_pname("班型: " + cla.get(i).getCla_cname());
                        orderBean.add(bean);
                    }
                }
                // The first argument does not affect the layout, which OrderItemAdapter fixes to
                // order_item_info.
                OrderItemAdapter adapter = new OrderItemAdapter(1, orderBean);
                // Guards against a child layout that has no recycleview view; a new layout manager
                // and adapter are attached on every bind.
                if (holderDetail.project != null) {
                    holderDetail.project.setLayoutManager(new LinearLayoutManager(mContext));
                    holderDetail.project.setAdapter(adapter);
                }
            }
        }
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows ignore selection; their content sits in the nested RecyclerView.
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // ExpandableListView calls this on each expansion, including the expandGroup issued from
        // onScuess.
        super.onGroupExpanded(groupPosition);
        // position starts at 0, so the first expansion of another group also collapses group 0,
        // which has no effect if it was not open.
        if (position != -1 && position != groupPosition) {
            expandableListView.collapseGroup(position);
        }
        position = groupPosition;
    }

    static class ViewHolder {
        TextView phone;
        TextView class_order_no;//订单编号
        TextView class_at;//购买时间
        TextView class_real_price;//真实价格
        ImageView img_select;//展开功能
        RelativeLayout re_expand;//动态展开布局
        RelativeLayout re_jump;//跳转到详情列表父布局
        Button btn_pay;


        public ViewHolder(View view) {
            phone = view.findViewById(R.id.phone);
            class_order_no = view.findViewById(R.id.class_order_no);
            class_at = view.findViewById(R.id.class_at);
            class_real_price = view.findViewById(R.id.class_real_price);
            re_expand = view.findViewById(R.id.re_expand);
            re_jump = view.findViewById(R.id.re_jump);
            btn_pay = view.findViewById(R.id.btn_pay);
            img_select = view.findViewById(R.id.img_select);
        }
    }

    static class ViewHolderDetail {
        RecyclerView project;
        TextView class_name;


        public ViewHolderDetail(View view) {
            project = view.findViewById(R.id.recycleview);

        }
    }

    /**
     * Any other result type is ignored. A single YiOrderInfo is wrapped in a one-element list,
     * which makes the tapped group report one child built from it.
     */
    @Override
    public void onScuess(Object data) {
        if (data instanceof YiOrderInfo) {
            final YiOrderInfo information = (YiOrderInfo) data;
            List<YiOrderInfo> orders = new ArrayList<>();
            orders.add(information);
            if (tappedOrder != null) {
                tappedOrder.setOrders(orders);

                // Expansion and the list refresh are posted through runOnUiThread, so they run on
                // the UI thread whichever thread delivers the callback.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The group index is found again by looking up tappedOrder in grouplist,
                        // not taken from the click.
                        expandableListView.expandGroup(grouplist.indexOf(tappedOrder));
                        expandableListView.deferNotifyDataSetChanged();
                    }
                });

            }
        }

    }

    @Override
    public void onFaile(String error) {
        // Redrawing rebinds every group, which resets arrows flipped by a tap whose request
        // failed.
        notifyDataSetChanged();
    }
}
