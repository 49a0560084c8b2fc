/*
 * Shows a list of orders as an expandable list. Each group row summarizes one order, and opening a
 * group first fetches that order's detail from the server. A tap on a group's expand area either
 * collapses the group or asks YiMyOrderPresenter for the detail, with this adapter as the callback
 * view. onScuess attaches the returned YiOrderInfo to the tapped order and expands its group on
 * the UI thread. getChildView then flattens the detail's cer, sch, sig and cla entries into rows
 * of a nested OrderItemAdapter. tappedOrder is the state shared between the click handler and the
 * callback, and onGroupExpanded keeps only one group open at a time.
 */
package io.stu.yilong.yiadapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.R;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMyPresenter.YiMyOrderPresenter;
import io.stu.yilong.yibean.YiOrderInfo;
import io.stu.yilong.yibean.YiPayOrderBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiArith;
import io.stu.yilong.yiutil.YiDateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListAdapter extends BaseExpandableListAdapter implements Contracts.BaseView {
    /**
     * Group data, one entry per order. Each entry's orders list stays null until onScuess fills it
     * for a tapped order, and getChildrenCount and getChildView both read it.
     */
    List<YiPayOrderBean.DateBean.ListBean> grouplist;
    Activity mContext;
    /**
     * Index of the group last expanded. onGroupExpanded collapses it when another group opens. As a
     * field it starts at 0, not -1.
     */
    private int position;
    /**
     * Flat rows for the nested list. It is rebuilt from scratch on every getChildView call, so it
     * only holds the rows of the child bound last.
     */
    private List<YiOrderInfo.orderBean> orderBean;
    /**
     * The order whose expand area was tapped last. onScuess attaches the fetched detail to it and
     * finds its group with indexOf on grouplist.
     */
    private YiPayOrderBean.DateBean.ListBean tappedOrder;
    private ExpandableListView expandableListView;
    /**
     * Screen width in pixels, read once in the constructor. It is forced onto every group and
     * child row as that row's width.
     */
    private int screenWidth;


    public OrderListAdapter(List<YiPayOrderBean.DateBean.ListBean> grouplist, Activity mContext, ExpandableListView expandableListView) {
        this.grouplist = grouplist;
        this.mContext = mContext;
        this.expandableListView = expandableListView;
        WindowManager wm = mContext.getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth(); //屏幕宽度
    }

    /**
     * Replaces the group list without notifying the view, so the caller must call
     * notifyDataSetChanged afterwards for the rows to refresh.
     */
    public void setData(List<YiPayOrderBean.DateBean.ListBean> grouplist) {
        this.grouplist = grouplist;
    }

    /**
     * Sets only childList. grouplist, mContext and expandableListView stay null, and screenWidth
     * stays 0.
     */
    public OrderListAdapter(List<YiOrderInfo.InfoBean.ClaBean> childList) {
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return grouplist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An order without fetched detail still reports one child. getChildView is then called for
        // it, finds orders null and leaves the inflated detail row unfilled.
        if (grouplist.get(groupPosition).getOrders() != null) {
            return grouplist.get(groupPosition).getOrders().size();
        }
        return 1;//订单位空的情况下显示空布局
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

    /**
     * Group bound most recently; only getGroupView uses it.
     */
    private YiPayOrderBean.DateBean.ListBean listBean;

    @NonNull
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so view lookups happen only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_noorder, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Pins the row to the screen width measured in the constructor, whatever width the
        // inflated layout asked for.
        convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth, AbsListView.LayoutParams.WRAP_CONTENT, 0));

        if (grouplist != null && grouplist.size() > 0) {
            listBean = grouplist.get(groupPosition);
            String class_at = YiDateUtil.changeYue("" + listBean.getClass_at());
            // class_real_price is divided by 100 at scale 2, then rounded half-up to two places.
            // For 12345 this gives 123.45. For 12350 the double prints as 123.5, so the label
            // shows a single decimal.
            double div = YiArith.div(Double.valueOf(listBean.getClass_real_price()), 100.0, 2);
            BigDecimal b = new BigDecimal(div);
            double price = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            holder.class_order_no.setText("订单编号:" + listBean.getClass_order_no());
            holder.class_real_price.setText("￥" + price);
            holder.class_at.setText("下单时间:" + class_at);

        }
        // The arrow follows the isExpanded value passed in for this bind.
        holder.img_select.setBackground(mContext.getResources().getDrawable(isExpanded ? R.drawable.up : R.drawable.down));

        ViewHolder finalHolder = holder;
        // isExpanded and groupPosition are captured from this bind, so a click acts on the state
        // the row had when it was last bound.
        holder.re_expand.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // On an empty list tappedOrder keeps whatever value it had before.
                if (grouplist.size() > 0) {
                    tappedOrder = grouplist.get(groupPosition);
                }
                //修改图标与收展
                if (isExpanded) {
                    finalHolder.img_select.setBackground(mContext.getResources().getDrawable(R.drawable.down));
                    expandableListView.collapseGroup(groupPosition);
                } else {

                    // Expanding does not open the group here. It requests the order detail, and
                    // onScuess expands the group once the detail arrives.
                    finalHolder.img_select.setBackground(mContext.getResources().getDrawable(R.drawable.up));
                    // The stored token goes into the Authorization header, and the tapped order's
                    // class_id is sent as order_id.
                    String token = SharedPreferencesUtil.getInstance(mContext).getSP("token");
                    // A new presenter is made per tap with this adapter as its view, so the result
                    // comes back through onScuess or onFaile.
                    YiMyOrderPresenter orderPresenter = new YiMyOrderPresenter(OrderListAdapter.this);
                    //添加授权信息
                    Map<String, Object> header = new HashMap<>();
                    header.put("Authorization", token);
                    Map<String, Object> orderParams = new HashMap<>();
                    Log.e("tag", "onClick: " + tappedOrder.getClass_id());
                    orderParams.put("order_id", tappedOrder.getClass_id());
                    orderPresenter.noPayDetail(orderParams, header);
                }
            }
        });

        // Every group row gets the same fixed paid label on its button.
        holder.btn_pay.setText("已支付");

        return convertView;
    }

    List<YiOrderInfo.InfoBean.ClaBean> childList;

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, @NonNull ViewGroup parent) {
        ViewHolderDetail holder_detail;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, parent, false);
            holder_detail = new ViewHolderDetail(convertView);
            convertView.setTag(holder_detail);
        } else {
            holder_detail = (ViewHolderDetail) convertView.getTag();
        }

        convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth, AbsListView.LayoutParams.WRAP_CONTENT, 0));

        // childPosition indexes the group's orders list. onScuess stores a one-element list, so
        // the fetched detail shows as child 0.
        List<YiOrderInfo> orders = grouplist.get(groupPosition).getOrders();
        if (orders != null) {
            YiOrderInfo.InfoBean info = orders.get(childPosition).getInfo();

            if (info != null) {

                List<YiOrderInfo.InfoBean.ClaBean> cla = info.getCla();
                List<YiOrderInfo.InfoBean.CerBean> cer = info.getCer();
                List<YiOrderInfo.InfoBean.SchBean> sch = info.getSch();
                List<YiOrderInfo.InfoBean.SigBean> sig = info.getSig();
                // Rows are added in a fixed order: certificates, then sch entries, then sig
                // entries, then cla entries, each as a two-line item. A detail with 1 certificate
                // and 2 cla entries shows 3 rows, with the certificate first.
                orderBean = new ArrayList<>();
                if (cer != null && cer.size() > 0) {
                    for (int i = 0; i < cer.size(); i++) {
                        YiOrderInfo.orderBean bean = new YiOrderInfo.orderBean();
                        // Certificate rows carry a single line of text, so the cname line is left
                        // empty.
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
                        // cla entries put the project name on the cname line and the class type on
                        // the pname line.
                        bean.setCla_cname("项目名: " + cla.get(i).getCla_pname());
                        bean.setCla_pname("班型: " + cla.get(i).getCla_cname());
                        orderBean.add(bean);
                    }
                }
                // A fresh nested adapter and a fresh layout manager are attached on every bind of
                // this child.
                OrderItemAdapter orderItemAdapter = new OrderItemAdapter(1, orderBean);
                // If the layout has no view with id recycleview, the rows are built but not shown.
                if (holder_detail.project != null) {
                    holder_detail.project.setLayoutManager(new LinearLayoutManager(mContext));
                    holder_detail.project.setAdapter(orderItemAdapter);
                }
            }


        }


        return convertView;
    }

    /**
     * Views of one item_noorder row, found once when the row is inflated and kept in the row's
     * tag.
     */
    static class ViewHolder {
        TextView phone, class_order_no, class_at, class_real_price;
        RelativeLayout re_expand, re_jump;
        Button btn_pay;
        ImageView img_select;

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

    //item_order_detail的View与ViewHolder
    static class ViewHolderDetail {
        TextView class_name;
        /**
         * Nested list that getChildView fills with the order's detail rows.
         */
        RecyclerView project;

        public ViewHolderDetail(View view) {

            project = view.findViewById(R.id.recycleview);
        }
    }



    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected, so the list does not report taps on them as child clicks.
        return false;
    }

    @Override
    public void onScuess(Object data) {
        // Only a YiOrderInfo result is handled. It becomes the one-element orders list of
        // tappedOrder, which getChildrenCount and getChildView then read.
        if (data instanceof YiOrderInfo) {
            YiOrderInfo orderInfo = (YiOrderInfo) data;//获取信息
            List<YiOrderInfo> orders = new ArrayList<>();
            orders.add(orderInfo);

            if (tappedOrder != null) {
                tappedOrder.setOrders(orders);
                // Expansion and the refresh touch views, so they are posted to the UI thread.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Expanding here triggers onGroupExpanded, which collapses the group that
                        // was open before.
                        expandableListView.expandGroup(grouplist.indexOf(tappedOrder));
                        expandableListView.deferNotifyDataSetChanged();
                    }
                });

            }


        }
    }

    @Override
    public void onFaile(String error) {
        // A failed request only refreshes the list. The tapped group stays collapsed, and its
        // arrow is redrawn from its real state on rebind.
        notifyDataSetChanged();
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
//        开始只有进入一个折叠器而且如果剩余折叠器不和该折叠器position时折叠剩余折叠器
        if (this.position != -1 && this.position != groupPosition) {
            expandableListView.collapseGroup(this.position);
        }
        this.position = groupPosition;
    }
}
