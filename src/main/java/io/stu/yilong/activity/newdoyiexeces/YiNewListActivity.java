/*
 * Base for the question-bank pages: one layout with a title, an info text, a list and a bottom
 * button. Subclasses fill it through title() and action(). By default results are ignored and
 * failures go to netError.
 */
package io.stu.yilong.activity.newdoyiexeces;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;

/**
 * 题库各页共用的界面 (activity_new_list): 标题、说明、列表和底部按钮
 */
public abstract class YiNewListActivity extends BaseActivity implements Contracts.BaseView {
    /**
     * Subclasses write their text summaries here.
     */
    protected TextView info;
    protected RecyclerView recycler;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_list;
    }

    @Override
    protected void initView() {
        info = findViewById(R.id.list_info);
        recycler = findViewById(R.id.list_recycler);
        // Starts as a vertical list; a subclass may set another layout manager.
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    protected void title(String title) {
        ((TextView) findViewById(R.id.list_title)).setText(title);
    }

    /** 显示底部按钮 */
    protected TextView action(String text, View.OnClickListener listener) {
        TextView action = findViewById(R.id.list_action);
        action.setText(text);
        // Calling it again relabels the same button and replaces its listener.
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(listener);
        return action;
    }

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
