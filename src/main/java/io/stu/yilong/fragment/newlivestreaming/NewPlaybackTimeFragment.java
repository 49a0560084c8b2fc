/*
 * Shows finished live broadcasts in pages of 10 with pull to refresh and load more, and is the
 * base of the other playback lists. initData builds the token header and presenter and loads page
 * 1. Refresh resets page to 1 and load more increments it, and both call load, which subclasses
 * override along with adapter, presenter and params. Replies reach onScuess and then show, which
 * replaces or appends rows and closes the refresh state.
 */
package io.stu.yilong.fragment.newlivestreaming;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewPresenter.YiNewLivePresenter;
import io.stu.yilong.yiadapter.NewLiveyiStreaming.YiNewLiveTwoAdapter;
import io.stu.yilong.yibean.yinewlive.YiNewLiveStreamBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播回放(按时间): 已结束的直播, 每页 10 条, 下拉刷新、上拉加载更多
 */
public class NewPlaybackTimeFragment extends BaseFragment implements Contracts.BaseView {
    /**
     * A 1-based page number sent with each request; show also uses it to decide between replacing
     * and appending.
     */
    protected int page = 1;
    /**
     * The default adapter wraps this list, so show must notify the adapter after changing it.
     */
    protected final List<YiNewLiveStreamBean.DataBean.ListBean> lives = new ArrayList<>();
    protected final Map<String, Object> head = new HashMap<>();
    protected YiNewLivePresenter presenter;
    protected View root;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_newlive;
    }

    @Override
    protected void initView(View view) {
        root = view;
        refreshLayout = view.findViewById(R.id.course_record_refreshLayout);
        recyclerView = view.findViewById(R.id.course_record_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // adapter() is called here, before initData, so it must not depend on the presenter or
        // header.
        recyclerView.setAdapter(adapter());
        refreshLayout.setOnRefreshListener(refresh -> {
            page = 1;
            // Clears the no-more-data state left by a short page, so load more works again after a
            // refresh.
            refreshLayout.setNoMoreData(false);
            load();
        });
        refreshLayout.setOnLoadMoreListener(refresh -> {
            page++;
            load();
        });
    }

    protected RecyclerView.Adapter<?> adapter() {
        return new YiNewLiveTwoAdapter(lives, getActivity());
    }

    protected YiNewLivePresenter presenter() {
        return new YiNewLivePresenter(this);
    }

    @Override
    protected void initData() {
        head.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        presenter = presenter();
        load();
    }

    protected Map<String, Object> params() {
        Map<String, Object> par = new HashMap<>();
        par.put("page", page);
        par.put("count", 10);
        return par;
    }

    protected void load() {
        presenter.LivePlayBackTime(head, params());
    }

    /**
     * 第 1 页替换, 之后追加; 不满一页说明没有更多了
     */
    protected <T> void show(List<T> shown, List<T> rows) {
        if (page == 1) {
            shown.clear();
        }
        if (rows != null) {
            shown.addAll(rows);
        }
        refreshLayout.finishRefresh();
        // Example: with count 10, a page of 7 rows or a null reply ends loading, while exactly 10
        // rows leaves load more open.
        if (rows == null || rows.size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        root.findViewById(R.id.course_record_empty_rl).setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewLiveStreamBean) {
            YiNewLiveStreamBean bean = (YiNewLiveStreamBean) o;
            // A nonzero err or missing data is passed on as null. That clears the list on page 1,
            // keeps the current rows on later pages, and stops load more.
            show(lives, bean.getErr() == 0 && bean.getData() != null ? bean.getData().getList() : null);
        }
    }

    @Override
    public void onFaile(String error) {
        // Both indicators are stopped so the layout does not stay waiting after a failed request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        netError(error);
    }
}
