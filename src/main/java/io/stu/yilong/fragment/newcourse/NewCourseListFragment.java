/*
 * Base for the course page list tabs. initView finds the title and installs the adapter that the
 * subclass builds. Subclasses request data on resume, fill adapter in onScuess, then call count to
 * set the title, and failures go to netError.
 */
package io.stu.yilong.fragment.newcourse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;

/**
 * 课程页的列表标签 (new_course_recycler): 一行标题和一个列表, 每次回到页面时重新加载
 */
public abstract class NewCourseListFragment<A extends RecyclerView.Adapter<?>> extends BaseFragment implements Contracts.BaseView {
    protected TextView title;
    protected A adapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.new_course_recycler;
    }

    @Override
    protected void initView(View view) {
        title = view.findViewById(R.id.new_title);
        adapter = createAdapter();
        NewCourseFragment.recycler(view, adapter);
    }

    protected abstract A createAdapter();

    @Override
    protected void initData() {
    }

    /** 标题: 没有数据时显示 empty, 否则按 counted 显示条数 */
    protected void count(String empty, String counted) {
        int n = adapter.getItemCount();
        // Example: with 3 items and "最近听课 %d 次" the title becomes 最近听课 3 次; with 0 items the empty
        // text is shown instead.
        title.setText(n == 0 ? empty : String.format(counted, n));
    }

    @Override
    public void onFaile(String error) {
        // String.valueOf turns a null error into the text "null" before netError receives it.
        netError(String.valueOf(error));
    }
}
