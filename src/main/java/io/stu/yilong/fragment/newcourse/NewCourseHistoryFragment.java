/*
 * Shows the listening history tab. On every resume it asks the history presenter for page 1 with
 * up to 20 records. When the history bean arrives, it fills the inherited adapter and sets the
 * title from the item count.
 */
package io.stu.yilong.fragment.newcourse;

import io.stu.yilong.presenter.YiNewCoursePresenter.YiNewCourseHistoryPresenter;
import io.stu.yilong.yiadapter.newyicourse.YiNewCourseHisTwoAdapter;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseHistoryBean;

/**
 * 课程页的 "听课历史" 标签: 最近的听课记录
 */
public class NewCourseHistoryFragment extends NewCourseListFragment<YiNewCourseHisTwoAdapter> {

    @Override
    protected YiNewCourseHisTwoAdapter createAdapter() {
        return new YiNewCourseHisTwoAdapter(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on each resume, so returning to the tab fetches the first page again.
        new YiNewCourseHistoryPresenter(this).history(NewCourseFragment.head(getContext()), NewCourseFragment.par("page", 1, "count", 20));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewCourseHistoryBean) {
            adapter.setNewData(((YiNewCourseHistoryBean) o).getData());
            count("暂无听课记录", "最近听课 %d 次");
        }
    }
}
