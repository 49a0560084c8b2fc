/*
 * Lists wrong-question bank groups in an ExpandableListView, giving each group one child row that
 * holds a nested RecyclerView of its sq_list entries drawn by NewWrongItemAdapter. Tapping a type
 * 2 group header toggles it open, and onGroupExpanded keeps at most one group open; tapping any
 * other type opens YiNewDoExActivity straight away. Header taps record position and tappedGroup,
 * which the child-row click and onScuess later read, so both act on the most recently tapped
 * group. As a Contracts.BaseView, onScuess attaches fetched data to that group and expands it.
 */
package io.stu.yilong.yiadapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.stu.yilong.R;
import io.stu.yilong.activity.newdoyiexeces.YiNewDoExActivity;
import io.stu.yilong.activity.newyilogin.YiNewLoginActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiNewWrongBankBean;
import io.stu.yilong.yibean.YiOrderInfo;
import io.stu.yilong.yiutil.YiOtherUtils;

import java.util.List;

public class NewWrongAdapter extends BaseExpandableListAdapter implements Contracts.BaseView {
    List<YiNewWrongBankBean> grouplist;
    /**
     * Overwritten by each getGroupView call, so it holds whichever group was bound last, not a
     * selected one.
     */
    private YiNewWrongBankBean listBean;
    private YiNewWrongBankBean tappedGroup;
    /**
     * Read once in the constructor; every group and child row is forced to this width.
     */
    private int screenWidth;
    private ExpandableListView expandableListView;
    /**
     * Index of the last tapped group.
     */
    private int position;
    /** The open group, which onGroupExpanded collapses when another one opens. */
    private int expanded = -1;
    private List<YiOrderInfo.orderBean> orderBean;
    /**
     * Static, so every instance shares it, and each new constructor call replaces it.
     */
    public static Activity mContext;
    List<YiNewWrongBankBean> childList;

    public NewWrongAdapter(List<YiNewWrongBankBean> grouplist, Activity mContext, ExpandableListView expandableListView) {
        this.grouplist = grouplist;
        NewWrongAdapter.mContext=mContext;
        this.expandableListView = expandableListView;
        screenWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
    }
    /**
     * Replaces the groups and redraws; expanded, position and tappedGroup keep their old values.
     */
    public void setData(List<YiNewWrongBankBean> grouplist) {
        this.grouplist = grouplist;
        notifyDataSetChanged();
    }

    public void setData() {

    }

    @Override
    public int getGroupCount() {
        return grouplist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, the row hosting the nested list, whatever the size of
        // its sq_list.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return grouplist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child row reads its data from the group in getChildView, so this value is not a
        // bean.
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are simply positions, which is why hasStableIds returns false.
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
        // A fresh inflate stores its holder in the view tag, and recycled views reuse that tagged
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_wrong, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        // Expanded groups show bottom_views and the zhan icon, while collapsed ones hide it and
        // show he; these are set on every bind because views are recycled.
        holder.bottom_views.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        holder.img_select.setBackground(mContext.getResources().getDrawable(isExpanded ? R.mipmap.zhan : R.mipmap.he));
        if(grouplist!=null&&grouplist.size()>0){
            listBean = grouplist.get(groupPosition);
            // Type 2 groups put the title in names, show the icon and hide bottom_view; other
            // types put it in name, hide the icon and show bottom_view.
            if (listBean.getType() == 2) {
                holder.img_select.setVisibility(View.VISIBLE);
                Log.e("tag", "getGroupView: "+listBean.getTitle() );
                holder.names.setText(listBean.getTitle());
                holder.name.setText("");
                holder.bottom_view.setVisibility(View.GONE);
            } else {
                holder.img_select.setVisibility(View.GONE);
                holder.names.setText("");
                holder.bottom_view.setVisibility(View.VISIBLE);
                holder.name.setText(listBean.getTitle());
            }
        }
        ViewHolder finalHolder = holder;
        holder.lin_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //获取点击位置
                position = groupPosition;
                // tappedGroup keeps the last tapped group. The child-click intent and onScuess both
                // read it later.
                if(grouplist.size()>0){
                    //获取对象
                    tappedGroup=grouplist.get(groupPosition);
                }
                //收起分组
                if (isExpanded){
                    // isExpanded is the value captured when this row was bound, not read from the
                    // list at tap time.
                    finalHolder.bottom_views.setVisibility(View.GONE);
                    finalHolder.img_select.setBackground(mContext.getResources().getDrawable(R.mipmap.he));
                    expandableListView.collapseGroup(groupPosition);
                } else {
                    if(tappedGroup.getType()==2){
                        finalHolder.bottom_views.setVisibility(View.VISIBLE);
                        finalHolder.img_select.setBackground(mContext.getResources().getDrawable(R.mipmap.zhan));
                        // Expands the recorded position through runOnUiThread, then asks the list
                        // to refresh its data.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                expandableListView.expandGroup(position);
                                //更新适配器数据
                                expandableListView.deferNotifyDataSetChanged();
                            }
                        });
                    }else {
                        // The exercise screen opens only when YiOtherUtils.isFastClick() returns
                        // true; otherwise the tap is dropped.
                        if (!YiOtherUtils.isFastClick()) {
                            return;
                        }
                        // Non-type-2 groups go straight to the exercise screen with the group's
                        // type and no tq_id, unlike the child-row launch below.
                        Intent intent = new Intent(mContext, YiNewDoExActivity.class);
                        intent.putExtra("t_dotype", 3);
                        intent.putExtra("type", tappedGroup.getType());
                        intent.putExtra("tag", 3);
                        intent.putExtra("style", 3);
                        intent.putExtra("h_type", 2);
                        intent.putExtra("s_type", "[-1]");
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderDetail holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, parent, false);
            holder = new ViewHolderDetail(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderDetail) convertView.getTag();
        }
        convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        // A group whose data is still null gets an empty child row.
        YiNewWrongBankBean.DataBean dataBean = grouplist.get(groupPosition).getData();
        if(dataBean!=null){
            // A new NewWrongItemAdapter is built on each bind from this group's sq_list.
            List<YiNewWrongBankBean.DataBean.SqListBean> listBean =dataBean.getSq_list();
            NewWrongItemAdapter adapter = new NewWrongItemAdapter(1, listBean);
            // When project is null the adapter is still built but never attached.
            if (holder.project != null) {
                holder.project.setLayoutManager(new LinearLayoutManager(mContext));
                holder.project.setAdapter(adapter);
            }
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // Only taps on R.id.re, which NewWrongItemAdapter registers, lead to an action
                    // here.
                    switch (view.getId()) {
                        case R.id.re:
                            if (!YiOtherUtils.isFastClick()) {
                                return;
                            }
                            // The sub-item comes from this group's sq_list, but the "type" extra
                            // comes from tappedGroup.
                            YiNewWrongBankBean.DataBean.SqListBean chapter =listBean.get(position);
                            // The chosen entry's sq_id is sent as tq_id; the other extras match
                            // the header launch.
                            int sqId= chapter.getSq_id();
                            Intent intent = new Intent(mContext, YiNewDoExActivity.class);
                            intent.putExtra("t_dotype", 3);
                            intent.putExtra("type", tappedGroup.getType());
                            intent.putExtra("tq_id", sqId);
                            intent.putExtra("tag", 3);
                            intent.putExtra("style", 3);
                            intent.putExtra("h_type", 2);
                            intent.putExtra("s_type", "[-1]");
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                }
            });
        } else if (holder.project != null) {
            holder.project.setAdapter(null);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children can't be selected in the list itself, so taps inside the child row go only
        // through the nested RecyclerView's listeners.
        return false;
    }

    /**
     * Only stores childList; grouplist, expandableListView, screenWidth and the other fields keep
     * their defaults.
     */
    public NewWrongAdapter(List<YiNewWrongBankBean> childList) {
        this.childList = childList;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // With group 1 open, expanding group 3 collapses 1 and sets expanded to 3. expanded isn't
        // reset on collapse, so reopening 3 later collapses nothing.
        if (expanded != -1 && expanded != groupPosition) {
            //收起上一个展开的分组
            expandableListView.collapseGroup(expanded);
        }
        expanded = groupPosition;
    }

    static class ViewHolderDetail {

        TextView class_name;
        private RecyclerView project;

        public ViewHolderDetail(View view) {
            project = view.findViewById(R.id.recycleview);
        }
    }

    static class ViewHolder {
        TextView name;
        TextView names;
        ImageView img_select;
        LinearLayout lin_expand;
        private View bottom_view;
        private View bottom_views;
        public ViewHolder(View view) {
            name= view.findViewById(R.id.name);
            names= view.findViewById(R.id.names);
            img_select= view.findViewById(R.id.sta_imag);
            lin_expand = view.findViewById(R.id.lin_expand);
            bottom_view = view.findViewById(R.id.bottom_view);
            bottom_views = view.findViewById(R.id.bottom_views);
        }
    }

    /**
     * Acts only on a YiNewWrongBankBean with err 0 and non-null data and ignores anything else.
     */
    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewWrongBankBean) {
            YiNewWrongBankBean bean = (YiNewWrongBankBean) o;
            if (bean.getErr() == 0) {
                YiNewWrongBankBean.DataBean data =bean.getData();
                if(data!=null){
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stores the data on the most recently tapped group and expands the
                            // recorded position, so a header tap must have set both first.
                            tappedGroup.setData(data);
                            expandableListView.expandGroup(position);
                            expandableListView.deferNotifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFaile(String msg) {

    }

    /**
     * Shows a toast saying the account was logged in on another device, opens YiNewLoginActivity
     * and finishes the given activity.
     */
    public  void startLogin(Activity mContext, String msg) {
        Toast.makeText(mContext, "您的账号已在其他设备登陆, 继续操作请重新登陆", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(mContext, YiNewLoginActivity.class);
        mContext.startActivity(intent);
        mContext.finish();
    }
}
