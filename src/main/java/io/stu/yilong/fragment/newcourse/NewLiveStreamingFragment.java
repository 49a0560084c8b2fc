/*
 * Shows the upcoming live broadcasts of the current project. Each resume requests them by pid
 * through the live presenter, and the returned bean's data fills the inherited adapter, whose size
 * sets the title.
 */
package io.stu.yilong.fragment.newcourse;

import io.stu.yilong.presenter.YiNewCoursePresenter.YiNewCourseLivePresenter;
import io.stu.yilong.yiadapter.newyicourse.NewLiveStreamAdapter;
import io.stu.yilong.yibean.yinewcourse.YiCourseLiveBean;

/**
 * 课程页的 "直播预告" 标签: 即将开始的直播, 可预约
 */
public class NewLiveStreamingFragment extends NewCourseListFragment<NewLiveStreamAdapter> {

    @Override
    protected NewLiveStreamAdapter createAdapter() {
        // The adapter starts with no data and is filled by setNewData in onScuess.
        return new NewLiveStreamAdapter(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        new YiNewCourseLivePresenter(this).starts(NewCourseFragment.head(getContext()),
                NewCourseFragment.par("pid", NewCourseFragment.pid(getContext())));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiCourseLiveBean) {
            adapter.setNewData(((YiCourseLiveBean) o).getData());
            count("暂无直播预告", "直播预告 %d 场");
        }
    }
}
