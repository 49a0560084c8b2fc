/*
 * Shows question types as a RecyclerView of selectable chips, keeping one flag per item in
 * booleanlist, a list parallel to list. The first item is mutually exclusive with the rest:
 * picking it clears the others, and picking any other item clears it. Clearing the last other
 * selection falls back to the first item. A tap updates the flags, redraws the touched rows, then
 * reports to the OnItemListener, and getSelect turns the flags back into beans.
 */
package io.stu.yilong.yiadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.R;
import io.stu.yilong.yibean.YiNewChapterBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewTypeAdapter extends RecyclerView.Adapter<NewTypeAdapter.MyViewHolder>{

   private Context context;
    private List<YiNewChapterBean.DataBean> list;
    private OnItemListener onItemListener;
    /**
     * Holds one flag per item in list, at the same index; row colours and getSelect both read it,
     * so it must stay the same length as list.
     */
    private List<Boolean> booleanlist=new ArrayList<>();

    public static HashMap<Integer, Boolean> isSelected;


    public NewTypeAdapter(Context context, List<YiNewChapterBean.DataBean> list){
        this.context=context;
        this.list=list;
        init();
    }

    /**
     * Starts with only the first item selected, so three items give [true, false, false]; with a
     * null list the flags stay empty.
     */
    public void init() {
        // 初始化数据
        if(list!=null){
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    booleanlist.add(true);
                } else {
                    booleanlist.add(false);
                }

            }
        }
    }

    /**
     * Collects the beans whose flag is true, in list order; flags [false, true, true] return items
     * 1 and 2.
     */
    public List<YiNewChapterBean.DataBean> getSelect(){
        List<YiNewChapterBean.DataBean> selected=new ArrayList<>();
        if(booleanlist!=null){
            for (int i=0;i<booleanlist.size();i++){
                if (booleanlist.get(i)){
                    if(list!=null){
                        selected.add(list.get(i));
                    }
                }
            }
        }
        return selected;
    }

    //重置为只选中第一项
    public void selectFirstOnly(){

        // Appends a fresh flag per item rather than overwriting, so booleanlist must be cleared
        // first, as setUnSelect does.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    booleanlist.add(true);
                } else {
                    booleanlist.add(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Writes index 0, so there must be at least one item.
     */
    public void unselectFirst() {
            booleanlist.set(0,false);
            notifyItemChanged(0);
    }

    public void setOnItemListener(OnItemListener onItemListener){
        this.onItemListener = onItemListener;
    }

    @Override
    public NewTypeAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NewTypeAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.question_types, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(final NewTypeAdapter.MyViewHolder holder, final int position) {
        holder.tv.setText(list.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the first item while it is selected does nothing and skips the listener,
                // so the first item can't be switched off by hand.
                if (booleanlist.get(position)) {
                    if (position == 0) {
                        return;
                    } else {
                        //已选中则取消选中
                        booleanlist.set(position, false);
                        notifyItemChanged(position);

                        //若没有选中项则选中第一项
                        if (getSelect().size() == 0) {
                            // With [false, false, true], tapping item 2 leaves every flag false,
                            // so item 0 is switched back on.
                            booleanlist.set(0, true);
                            notifyItemChanged(0);
                        }
                    }

                }else {
                    //第一项与其他项互斥
                    setUnSelect(position);
                    // This runs after setUnSelect, so for position 0 the rebuilt flags keep it on;
                    // for others, [true, false, false] tapped at 2 becomes [false, false, true].
                    booleanlist.set(position, true);
                    notifyItemChanged(position);
                }
                if (onItemListener != null) {
                    onItemListener.onClick(view, position, list.get(position).getName());
                }
            }
        });

        // Styling is applied on every bind so recycled rows don't keep the previous item's
        // colours.
        if (booleanlist.get(position)) {
            //选中样式
            holder.tv.setTextColor(Color.parseColor("#4972FF"));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.datapopfour));
        } else {

            holder.tv.setTextColor(Color.parseColor("#303039"));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.gray_da_four));
        }
    }

    /**
     * Position 0 rebuilds the flags so only the first is on; any other position just clears the
     * first and leaves other selections in place.
     */
    public void setUnSelect(int positions){
        if (positions==0){
            booleanlist.clear();
            selectFirstOnly();
        }else {
            unselectFirst();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        LinearLayout lin_type;

        public MyViewHolder(View view) {
            super(view);
            lin_type=view.findViewById(R.id.lin_type);
            tv = view.findViewById(R.id.text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null) {
                        onItemListener.onClick(v, getLayoutPosition(),list.get(getLayoutPosition()).getName());
                    }
                }
            });
        }
    }
    public interface OnItemListener{
        void onClick(View view,int position,String name);
    }
}
