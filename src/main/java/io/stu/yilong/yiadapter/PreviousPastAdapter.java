/*
 * Lists past papers from TpListBean entries. Each row shows the paper's name, its question count,
 * how many people have done it and how often the user has done it. A tap on a row's lin_all area
 * goes to the listener set with setOnItemClickListener, together with the position bound into that
 * row.
 */
package io.stu.yilong.yiadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.R;
import io.stu.yilong.yibean.YiPreviousPastBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;

import java.util.List;

public class PreviousPastAdapter extends RecyclerView.Adapter {
    private List<YiPreviousPastBean.DataBean.TpListBean> info;
    /**
     * Holder bound last; every onBindViewHolder call overwrites it.
     */
    private ChapterHolder chapterHolder;
    Context mContext;
    String name;
    private OnItemClickListener mListener;

    public PreviousPastAdapter(List<YiPreviousPastBean.DataBean.TpListBean> info, Context mContext) {
        this.mContext = mContext;
        this.info = info;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_zhen, null);
        return new ChapterHolder(view);
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setData(List<YiPreviousPastBean.DataBean.TpListBean> info) {
        this.info = info;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        chapterHolder = (ChapterHolder) holder;
        YiPreviousPastBean.DataBean.TpListBean bean = info.get(position);
        chapterHolder.data_img.setBackground(mContext.getResources().getDrawable(R.mipmap.data_begin));
        SharedPreferencesUtil.getInstance(mContext).getSP("new_class_type");
        SharedPreferencesUtil.getInstance(mContext).getSP("new_name");
         chapterHolder.data_title.setText(bean.getN_name());
        chapterHolder.data_sum_up.setText("共" + bean.getT_sum() + "道");
        // Counts below 589 show a fixed under-589 text instead of the number. A count of 1200
        // shows as "1200人做过".
        if (bean.getT_hasdo() < 589) {
            chapterHolder.data_under.setText("小于589人做过");
        } else {
            chapterHolder.data_under.setText(bean.getT_hasdo() + "人做过");
        }
        // An owndo of 0 clears the text, so a recycled row shows no count left over from another
        // paper.
        if (bean.getOwndo() == 0) {
            chapterHolder.data_next.setText("");
        } else {
            chapterHolder.data_next.setText("已做过" + bean.getOwndo() + "次");
        }

        // The listener captures this bind's position. A listener must be registered before any
        // tap, because mListener is called without a null check.
        chapterHolder.lin_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(view, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // info must be non-null; an empty list shows no rows.
        return info.size();
    }

    class ChapterHolder extends RecyclerView.ViewHolder {
        private final TextView data_title;
        private final ImageView data_img;
        private final TextView data_sum_up;
        private final TextView data_under;
        private final TextView data_next;
        private final LinearLayout lin_all;

        public ChapterHolder(View view) {
            super(view);
            data_title = view.findViewById(R.id.data_title);
            data_img = view.findViewById(R.id.data_img);
            data_sum_up = view.findViewById(R.id.data_sum_up);
            data_under = view.findViewById(R.id.data_under);
            data_next = view.findViewById(R.id.data_next);
            lin_all = view.findViewById(R.id.lin_all);
        }
    }

    /**
     * Callback for taps on a row's lin_all area, given the tapped view and the row's position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

}
