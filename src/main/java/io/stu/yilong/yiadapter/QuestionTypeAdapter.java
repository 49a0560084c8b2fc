/*
 * Shows question-type strings as chips and highlights the one chosen row. A tap calls
 * OnItemListener with the row's position and text. The adapter does not move the highlight on a
 * tap; the caller calls setDefSelect to change it.
 */
package io.stu.yilong.yiadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.R;

import java.util.List;

public class QuestionTypeAdapter extends RecyclerView.Adapter<QuestionTypeAdapter.MyViewHolder>{
    private Context context;
    private List<String> list ;
    /**
     * Highlighted position, or -1 for none. While it is -1, onBindViewHolder leaves each row's
     * colour and background as the layout, or a recycled holder, left them.
     */
    private int defItem = -1;

    public interface OnItemListener{
        void onClick(View v, int position, String item);
    }

    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public QuestionTypeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    //提供一个方法,用于设置默认被选中
    public void setDefSelect(int position){
        // Redraws all rows, so the old selection loses its highlight and the new one gains it.
        this.defItem = position;
        this.notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.question_type,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv.setText(list.get(position));
        if (defItem != -1 ){
            // With defItem 2, row 2 gets #4972FF text and the datapopfour background. Every other
            // row gets #303039 text and the gray_da_four background.
            if (defItem == position){
                holder.tv.setTextColor(Color.parseColor("#4972FF"));
                holder.tv.setBackgroundResource(R.drawable.datapopfour);
            }else {
                holder.tv.setTextColor(Color.parseColor("#303039"));
                holder.tv.setBackgroundResource(R.drawable.gray_da_four);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.text);

            // The listener is set once per holder and reads getLayoutPosition at click time. It
            // therefore reports the row's current position, not one captured at bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before setOnItemListener is called are ignored.
                    if (onItemListener != null){
                        onItemListener.onClick(v,getLayoutPosition(),list.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
