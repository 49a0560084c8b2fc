package io.stu.yilong.yiadapter.NewLiveyiStreaming;

// SKELETON: placeholder until its issue writes it
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.yibean.yinewlive.YiNewLiveStreamListBean;

import java.util.List;

public class YiNewLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public YiNewLiveAdapter(List<YiNewLiveStreamListBean> list, Context context, FragmentActivity activity) {
    }

    public void setData(List<YiNewLiveStreamListBean> list) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
