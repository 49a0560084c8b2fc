/*
 * Lists upcoming live sessions grouped by day, one row per day with its date and an inner list.
 * Each bind gives the row's inner RecyclerView a fresh YiNewLiveTwoAdapter over that day's
 * sessions, passing on the activity that adapter uses for toasts and screens. setData swaps the
 * whole list and redraws every row.
 */
package io.stu.yilong.yiadapter.NewLiveyiStreaming;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.R;
import io.stu.yilong.yibean.yinewlive.YiNewLiveStreamListBean;

import java.util.List;

/**
 * 直播预告: 每天一组, 组内的直播由 YiNewLiveTwoAdapter 显示
 */
public class YiNewLiveAdapter extends RecyclerView.Adapter<YiNewLiveAdapter.DayHolder> {
    private List<YiNewLiveStreamListBean> list;
    private final Context context;
    /**
     * Passed to each inner adapter.
     */
    private final FragmentActivity activity;

    public YiNewLiveAdapter(List<YiNewLiveStreamListBean> list, Context context, FragmentActivity activity) {
        this.list = list;
        this.context = context;
        this.activity = activity;
    }

    public void setData(List<YiNewLiveStreamListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(context).inflate(R.layout.item_new_live, parent, false));
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        YiNewLiveStreamListBean day = list.get(position);
        holder.time.setText(day.getTime());
        // A new inner adapter per bind, so a reused row never keeps the previous day's sessions.
        holder.lives.setAdapter(new YiNewLiveTwoAdapter(day.getList(), activity));
    }

    @Override
    public int getItemCount() {
        // A null list simply shows nothing.
        return list == null ? 0 : list.size();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final RecyclerView lives;

        DayHolder(View view) {
            super(view);
            time = view.findViewById(R.id.live_day);
            lives = view.findViewById(R.id.recy);
            // The layout manager is set once when the holder is created, since holders are reused
            // across binds.
            lives.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
    }
}
