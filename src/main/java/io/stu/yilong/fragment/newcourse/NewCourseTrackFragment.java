/*
 * Shows the learning-track tab. Each resume sends the current project's pid to the history
 * presenter's track call, fills the inherited adapter with the track bean's data and titles the
 * tab with the number of courses studied.
 */
package io.stu.yilong.fragment.newcourse;

import io.stu.yilong.presenter.YiNewCoursePresenter.YiNewCourseHistoryPresenter;
import io.stu.yilong.yiadapter.newyicourse.YiNewCourseCollQuesAdapter;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseTrackBean;

/**
 * 课程页的 "学习轨迹" 标签: 当前项目里学过的每门课
 */
public class NewCourseTrackFragment extends NewCourseListFragment<YiNewCourseCollQuesAdapter> {

    @Override
    protected YiNewCourseCollQuesAdapter createAdapter() {
        return new YiNewCourseCollQuesAdapter(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        new YiNewCourseHistoryPresenter(this).track(NewCourseFragment.head(getContext()),
                NewCourseFragment.par("pid", NewCourseFragment.pid(getContext())));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewCourseTrackBean) {
            // count reads the adapter size right after setNewData, so the title matches this
            // reply.
            adapter.setNewData(((YiNewCourseTrackBean) o).getData());
            count("还没有学习轨迹", "学过 %d 门课程");
        }
    }
}
