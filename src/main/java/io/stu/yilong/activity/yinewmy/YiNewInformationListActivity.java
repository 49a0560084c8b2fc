/*
 * Loads the free trial lessons for the current project id from NewCourseFragment.pid. It builds
 * one row per lesson (title and teacher), shows them through NewCourseFragment.show under 免费试听,
 * and plays a lesson's video by id and title when its row is tapped.
 */
package io.stu.yilong.activity.yinewmy;

import android.widget.ListView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewCoursePresenter.YiNewAuditionPresenter;
import io.stu.yilong.yibean.yinewcourse.YiNewAuditionBean;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前项目的免费试听课, 点一节播放
 */
public class YiNewInformationListActivity extends BaseActivity implements Contracts.BaseView {
    /**
     * Null until the first reply arrives; rows are built from it in the same order, so a row
     * position indexes this list directly.
     */
    private List<YiNewCourseTabBean.DataBean> list;

    @Override
    public int getActivityLayoutId() {
        return R.layout.new_course_list;
    }

    /**
     * The click handler reads list at tap time, so it always uses the latest reply.
     */
    @Override
    protected void initView() {
        ((ListView) findViewById(R.id.new_list)).setOnItemClickListener((parent, view, position, id) ->
                NewCourseFragment.play(this, list.get(position).getVideo_id(), list.get(position).getTitle()));
    }

    @Override
    protected void initData() {
        new YiNewAuditionPresenter(this).starts(NewCourseFragment.head(this), NewCourseFragment.par("pid", NewCourseFragment.pid(this)));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewAuditionBean) {
            list = ((YiNewAuditionBean) o).getData();
            List<String> rows = new ArrayList<>();
            // The null check means a reply with null data shows zero rows.
            for (int i = 0; list != null && i < list.size(); i++) {
                rows.add(list.get(i).getTitle() + "  " + list.get(i).getTeacher());
            }
            NewCourseFragment.show(findViewById(android.R.id.content), "免费试听", rows);
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
