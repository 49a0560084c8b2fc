/*
 * Lists a course's lessons and plays the one tapped. One presenter loads the list by "cid" and, on
 * a click, asks for that lesson's video by its id. onScuess tells the list reply from the video
 * reply by type. The presenter is stopped in onDestroy.
 */
package io.stu.yilong.activity.newyicourse;

import android.widget.ListView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewCoursePresenter.YiNewCourseTabPresenter;
import io.stu.yilong.yibean.YiLiveVideoBean;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录: extra "cid" 课程 id, "name" 课程名; 点一节取它的视频播放
 */
public class NewCopySowCatalogueActivity extends BaseActivity implements Contracts.BaseView {
    /**
     * Created in initData and shared by the list load, the click handler and onDestroy.
     */
    private YiNewCourseTabPresenter presenter;
    private List<YiNewCourseTabBean.DataBean> list;

    @Override
    public int getActivityLayoutId() {
        return R.layout.new_course_list;
    }

    @Override
    protected void initView() {
        ((ListView) findViewById(R.id.new_list)).setOnItemClickListener((parent, view, position, id) ->
                presenter.startVideo(NewCourseFragment.head(this), NewCourseFragment.par("id", list.get(position).getId())));
    }

    @Override
    protected void initData() {
        presenter = new YiNewCourseTabPresenter(this);
        presenter.starts(NewCourseFragment.head(this), NewCourseFragment.par("cid", getIntent().getIntExtra("cid", 0)));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewCourseTabBean) {
            list = ((YiNewCourseTabBean) o).getData();
            List<String> rows = new ArrayList<>();
            for (int i = 0; list != null && i < list.size(); i++) {
                // Rows are numbered from 1, for example "1. title  teacher".
                rows.add((i + 1) + ". " + list.get(i).getTitle() + "  " + list.get(i).getTeacher());
            }
            // The header shows the course name and row count; a null list gives "共 0 节".
            NewCourseFragment.show(findViewById(android.R.id.content), getIntent().getStringExtra("name") + "  共 " + rows.size() + " 节", rows);
        } else if (o instanceof YiLiveVideoBean) {
            // The video reply is passed to the shared player helper.
            NewCourseFragment.play(this, ((YiLiveVideoBean) o).getData());
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter that is shared by the list load and the clicks.
        presenter.stop();
    }
}
