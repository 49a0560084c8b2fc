/*
 * Lists one subject's resources page by page and opens the player or saves a favourite. initView
 * reads the subject id, title and class_type from the intent, builds the Authorization header, and
 * requests page 1 through YiProjectMyPresenter.courseGet. onScuess depends on list and the adapter
 * created in initData: each non-empty page is appended to list, videoDatas is rebuilt from the
 * whole list, and the load-more footer is reset. Scrolling to the end raises page and fetches it
 * after a delay; onFaile lowers page again when that page never arrived. A collsubject reply comes
 * back as a YiRegistBean and is shown as a toast.
 */
package io.stu.yilong.activity.yicourse;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.stu.yilong.R;
import io.stu.yilong.activity.yivideo.YiNewSpeedPlayActivity;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.ProjectFragmentPresenter.YiProjectMyPresenter;
import io.stu.yilong.yiadapter.CourseResouceAdapter;
import io.stu.yilong.yibean.YiCourseResoureBean;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiOtherUtils;
import io.stu.yilong.yiutil.YiToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectItemActivity extends BaseActivity implements Contracts.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.name)
    TextView names;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.li)
    LinearLayout li;
    private CourseResouceAdapter courseResouceAdapter;
    private YiProjectMyPresenter yiProjectMyPresenter;
    private Map<String, Object> headmap;
    private Map<String, Object> paramap;
    private String name;
    private String class_type;
    private int s_id;
    /**
     * Rows from every page loaded so far, in order; the adapter, the click handler and the player
     * intent all share this one list.
     */
    private List<YiCourseResoureBean.DateBean.ListBean> list;
    /**
     * Player entries built one-for-one from list, so index i here matches row i in list.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * page is the last page requested, starting at 1; count is the page size sent with each
     * request, 15 rows.
     */
    int page = 1;
    int count = 15;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        class_type = intent.getStringExtra("class_type");
        String token = SharedPreferencesUtil.getInstance(this).getSP("token");
        headmap = new HashMap<>();
        headmap.put("Authorization", token);
        s_id = intent.getIntExtra("sid", 0);
        names.setText(name);
        toolbarTitle.setText(class_type);
        yiProjectMyPresenter = new YiProjectMyPresenter(this);
        // Page 1 is requested here, before any scroll; later pages come only from
        // loadMoreListener.
        getData(page);
    }

    public void getData(int page){
        // A fresh parameter map is built for each call, so the request carries the page passed in
        // rather than the field.
        paramap = new HashMap<>();
        paramap.put("s_id",s_id);
        paramap.put("page",page);
        paramap.put("count",count);
        yiProjectMyPresenter.courseGet(paramap,headmap);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_project_item;
    }

    @Override
    protected void initData() {
        // list is created empty and handed to the adapter, so rows added later show once
        // setNewData is called.
        list = new ArrayList<>();
        videoDatas = new ArrayList<>();
        // Turns on the library's default load-more footer, which calls loadMoreListener when the
        // list is scrolled to its end.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadMoreListener(loadMoreListener);
        refresh.setOnRefreshListener(refreshListener);
        courseResouceAdapter = new CourseResouceAdapter(1,list);
        recyclerView.setAdapter(courseResouceAdapter);
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onScuess(Object result) {
        if (result instanceof YiCourseResoureBean) {
            YiCourseResoureBean bean = (YiCourseResoureBean) result;
            YiCourseResoureBean.DateBean date = bean.getDate();
            if (date != null){
                if (date.getList() != null) {
                    // Three outcomes follow: a page with rows is appended, an empty page after
                    // earlier rows ends paging, and an empty first page shows the empty view.
                    if (date.getList().size() > 0) {
                        list.addAll(date.getList());
                        courseResouceAdapter.setNewData(list);
                        // videoDatas is cleared and rebuilt from the whole list rather than only
                        // the new page, keeping it the same length as list, e.g. 30 entries after
                        // two full pages.
                        if (videoDatas != null){
                            videoDatas.clear();
                        }
                        for (int i = 0;i < list.size();i++){
                            HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(list.get(i).getS_name(),list.get(i).getR_url());
                            videoDatas.add(huodeVideoInfo);
                        }
                        // The handler is set again after each page; it reads list by position,
                        // which stays valid as pages are appended.
                        courseResouceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                String r_url = list.get(position).getR_url();
                                list.get(position).getR_at();
                                String s_name = list.get(position).getS_name();
                                list.get(position).getP_name();
                                String cid = SharedPreferencesUtil.getInstance(ProjectItemActivity.this).getSP("cid");
                                int sid = list.get(position).getS_id();
                                // Only a call for which YiOtherUtils.isFastClick() returns true
                                // opens the player or saves the favourite.
                                if (YiOtherUtils.isFastClick()) {
                                    switch (view.getId()) {
                                        case R.id.ready_study:
                                            Intent intent = new Intent(ProjectItemActivity.this, YiNewSpeedPlayActivity.class);
                                            intent.putExtra("videoId", r_url);
                                            intent.putExtra("videoTitle", s_name);
                                            intent.putExtra("cid",cid + "");
                                            intent.putExtra("sid",sid + "");
                                            intent.putExtra("tag","1");
                                            intent.putExtra("title",name);
                                            // The player receives both the parcelable videoDatas
                                            // and the row list itself, so it can move to other
                                            // entries of this subject.
                                            intent.putParcelableArrayListExtra("videoDatas",videoDatas);
                                            intent.putExtra("videoList",(Serializable)list);
                                            startActivity(intent);
                                            break;
                                        case R.id.cancel_coll:
                                            // The favourite request sends the row's subject id,
                                            // name and resource url; its reply arrives as a
                                            // YiRegistBean.
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("sid", sid);
                                            map.put("name", s_name);
                                            map.put("url", r_url);
                                            yiProjectMyPresenter.collsubject(map, headmap);
                                            break;
                                    }
                                }
                            }
                        });
                        if (recyclerView != null) {
                            // With SwipeRecyclerView, loadMoreFinish(false, true) means the data
                            // is not empty and more may follow, so the footer listens for the next
                            // scroll.
                            recyclerView.loadMoreFinish(false, true);
                        }
                    } else if (list.size() > 0){
                        // Here the page came back empty after earlier rows, so hasMore is false
                        // and the footer stops asking for pages.
                        recyclerView.loadMoreFinish(false, false);
                    } else {
                        // An empty first page shows the empty layout li and hides the subject
                        // name.
                        li.setVisibility(View.VISIBLE);
                        names.setVisibility(View.GONE);
                    }
                }
            }
        }else if (result instanceof YiRegistBean){
            YiRegistBean bean = (YiRegistBean) result;
            YiToastUtil.showText(this,bean.getMsg());
        }
    }

    /**
     * Pull-to-refresh only clears the spinner after 2000 ms; list and page stay as they are.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (recyclerView != null) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task checks both views again because unbind can set them to
                        // null before the 2000 ms pass.
                        if (recyclerView == null || refresh == null) {
                            return;
                        }
                        refresh.setRefreshing(false);
                    }
                }, 2000);
            }
        }
    };

    private SwipeRecyclerView.LoadMoreListener loadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // page is raised before the request is sent; onFaile lowers it again if that page
            // never arrives.
            page++;
            if (recyclerView != null) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // getData reads the page field when the 1000 ms delay ends, not its value
                        // at the time of the scroll.
                        getData(page);
                    }
                }, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stopped only if initView created it.
        if (yiProjectMyPresenter != null){
            yiProjectMyPresenter.stop();
        }
    }

    @Override
    public void onFaile(String err) {
        netError(err);
        // A failed page (its rows not in the list yet) is asked for again on the next load-more.
        if (page > 1 && list.size() <= (page - 1) * count) {
            // With count 15: page 3 fails while list holds 30 rows, and 30 <= (3 - 1) * 15, so
            // page drops to 2 and the footer is reopened; with 45 rows page 3 is already in and
            // nothing changes.
            page--;
            recyclerView.loadMoreFinish(false, true);
        }
    }
}
