/*
 * Shows the saved lessons of one course, with a title line giving its total and saved lesson
 * counts. Two requests start together with the same "cid" parameters: the saved list and the full
 * lesson list. Each reply rewrites the title from the current state, so it is right whichever
 * reply comes first.
 */
package io.stu.yilong.activity.newyicourse;

import android.widget.TextView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewCoursePresenter.YiNewCourseTabPresenter;
import io.stu.yilong.presenter.YiNewMinePresenter.YiNewTopicCollPresenter;
import io.stu.yilong.yiadapter.newyicourse.YiNewCollectCourseListAdapter;
import io.stu.yilong.yibean.yilongnewbean.YiNewCollListBean;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseTabBean;

import java.util.Map;

/**
 * 一门课里收藏的课节: extra "cid" 课程 id, "name" 课程名
 */
public class NewCollectCourseListActivity extends BaseActivity implements Contracts.BaseView {
    private YiNewCollectCourseListAdapter adapter;
    /**
     * Stays 0 until the full lesson list arrives or if it has no data.
     */
    private int lessons;                                            //课程的总节数

    @Override
    public int getActivityLayoutId() {
        return R.layout.new_course_recycler;
    }

    @Override
    protected void initView() {
        adapter = new YiNewCollectCourseListAdapter(null);
        NewCourseFragment.recycler(findViewById(android.R.id.content), adapter);
    }

    @Override
    protected void initData() {
        Map<String, Object> head = NewCourseFragment.head(this);
        // The same parameter map is sent with both requests.
        Map<String, Object> par = NewCourseFragment.par("cid", getIntent().getIntExtra("cid", 0));
        new YiNewTopicCollPresenter(this).co_list(head, par);
        new YiNewCourseTabPresenter(this).starts(head, par);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewCollListBean) {
            // Replaces the adapter's data, so getItemCount below counts the saved lessons.
            adapter.setNewData(((YiNewCollListBean) o).getData());
        } else if (o instanceof YiNewCourseTabBean && ((YiNewCourseTabBean) o).getData() != null) {
            // Only the size of the lesson list is kept.
            lessons = ((YiNewCourseTabBean) o).getData().size();
        }
        ((TextView) findViewById(R.id.new_title)).setText(getIntent().getStringExtra("name") + "：共 " + lessons
                + " 节，收藏 " + adapter.getItemCount() + " 节");
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
