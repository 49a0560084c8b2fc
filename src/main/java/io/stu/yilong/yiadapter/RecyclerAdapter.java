package io.stu.yilong.yiadapter;

// SKELETON: placeholder until its issue writes it
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.yibean.YiCourseBean;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RecyclerAdapter(Context context) {
    }

    public void setData(List<SecondaryListAdapter.DataTree<String, String>> data) {
    }

    public void setSid(List<YiCourseBean.InfoBean.SubjectBean> sid) {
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
