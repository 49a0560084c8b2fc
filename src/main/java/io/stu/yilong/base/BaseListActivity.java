/*
 * Base for list screens on activity_list. initView sets the title and stores the token header. A
 * subclass sends its request and then calls show with the reply, the action label, and a Text
 * function that turns an item into its line. A tap on a row goes to onOpen, which does nothing by
 * default. A tap on the row's action records its position and goes to onAction, and passing that
 * action's reply to onDone removes the recorded row on success.
 */
package io.stu.yilong.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.R;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yiadapter.TextListAdapter;
import io.stu.yilong.yibean.YiListBean;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiLogUtils;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表页 (activity_list): 每行一段文字和一个操作 (删除、取消收藏、下载); 点一行交给 onOpen, 点操作交给 onAction
 */
public abstract class BaseListActivity<T> extends BaseActivity implements Contracts.BaseView {
    protected final Map<String, Object> headers = new HashMap<>();
    protected TextListAdapter<T> adapter;
    /**
     * 最后点了操作的那一行, onDone 成功时去掉它
     */
    protected int position;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText(title());
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        // Filled in initView, which BaseActivity runs before initData, so any request a subclass
        // sends in initData already carries the token.
        headers.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
    }

    protected abstract String title();

    protected abstract void onAction(T item);

    protected void onOpen(T item) {
    }

    /**
     * err 为 0 时显示列表, 否则提示 msg
     */
    protected void show(YiListBean<T> bean, String action, TextListAdapter.Text<T> text) {
        if (bean.getErr() == 0) {
            show(bean.getData(), action, text);
        } else {
            YiToastUtil.showText(this, bean.getMsg());
        }
    }

    /**
     * 显示 data, 空时显示"暂无数据"
     */
    protected void show(List<T> data, String action, TextListAdapter.Text<T> text) {
        // Each call builds a new adapter with new listeners, so a later show replaces the whole
        // list.
        adapter = new TextListAdapter<>(data, action, text);
        adapter.setOnItemClickListener((a, view, i) -> onOpen(adapter.getItem(i)));
        adapter.setOnItemChildClickListener((a, view, i) -> {
            // Recorded before onAction sends its request, so onDone knows which row the reply
            // refers to.
            position = i;
            onAction(adapter.getItem(i));
        });
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The empty view is decided from the adapter's count when it is built, e.g. zero items
        // shows it.
        findViewById(R.id.empty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 删除、取消的结果: 提示 msg, 成功时去掉那一行
     */
    protected void onDone(YiRegistBean bean) {
        YiToastUtil.showText(this, bean.getMsg());
        if (bean.getErr() == 0) {
            // Removes the row by its stored index, e.g. an action on row 2 of 5 leaves 4 rows.
            adapter.remove(position);
        }
    }

    @Override
    public void onFaile(String error) {
        YiLogUtils.e(error);
    }
}
