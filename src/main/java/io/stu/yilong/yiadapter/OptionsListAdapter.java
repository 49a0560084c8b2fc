/*
 * Shows a question's answer options in a ListView, each row a selector label and option text,
 * styled by whether the ListView marks that row as checked. Selection lives in the ListView's
 * choice mode, not in the adapter: getSelect and getSelectAnswer read the checked count and
 * checked ids from it. Each getView inflates a new row, so a row redrawn after a check change
 * picks up its current background.
 */
package io.stu.yilong.yiadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.stu.yilong.R;
import io.stu.yilong.yibean.YiChaperBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项列表
 */

public class OptionsListAdapter extends BaseAdapter {
    private Context mContext;
    public List<YiChaperBean.DateBean.ListBean.TextBean> options;
    ListView lv;
    List<Integer> numlist;
    int index;

    public OptionsListAdapter(Context mContext, List<YiChaperBean.DateBean.ListBean.TextBean> options,ListView lv,int mod) {
        this.mContext = mContext;
        this.options = options;
        this.lv=lv;
        numlist=new ArrayList<>();

    }


    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        // Stable ids equal to positions let the ListView track checked ids, so they are option
        // indexes.
        return true;
    }



    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_option, null);
        final TextView tv_label = view.findViewById(R.id.ctv_name);
        final TextView tv_text = view.findViewById(R.id.tv_option);
        tv_label.setText(options.get(position).getT_selec());
        tv_text.setText(options.get(position).getT_ques());
        updateBackground(position,tv_label);
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Checked labels get the checked drawable and white text; unchecked ones get the normal
     * drawable and keep the layout's text color, which holds because rows are never reused.
     */
    public void updateBackground(int checkedPosition,TextView tv_label) {
        int bgId;
        if(lv.isItemChecked(checkedPosition)){ // 被选中
            bgId = R.drawable.option_btn_single_checked;
            tv_label.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            bgId = R.drawable.option_btn_single_normal;
        }
        tv_label.setBackground(mContext.getResources().getDrawable(bgId));
    }

    public int getSelect(){
        return lv.getCheckedItemCount();
    }
    public long[] getSelectAnswer(){
        // The ListView returns ids only when it has a choice mode and stable ids; here ids are
        // positions, so checking options 0 and 2 yields {0, 2}.
        return lv.getCheckedItemIds();
     }

}
