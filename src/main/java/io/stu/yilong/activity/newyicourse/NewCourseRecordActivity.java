/*
 * Shows today's and total study time, then one row per day. A single request fills the list page
 * through the shared show helper, and YiDateUtil.toTime formats each time value. A reply without
 * data changes nothing.
 */
package io.stu.yilong.activity.newyicourse;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewCoursePresenter.YiNewAuditionPresenter;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseDurationBean;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseHistoryBean;
import io.stu.yilong.yiutil.YiDateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习时长: 今日与累计, 以及每天的时长
 */
public class NewCourseRecordActivity extends BaseActivity implements Contracts.BaseView {

    @Override
    public int getActivityLayoutId() {
        return R.layout.new_course_list;
    }

    /**
     * Left empty because the whole page is filled by show once the reply arrives.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        new YiNewAuditionPresenter(this).analyse(NewCourseFragment.head(this));
    }

    @Override
    public void onScuess(Object o) {
        // A reply with null data is ignored.
        if (o instanceof YiNewCourseDurationBean && ((YiNewCourseDurationBean) o).getData() != null) {
            YiNewCourseDurationBean.DataBean data = ((YiNewCourseDurationBean) o).getData();
            List<YiNewCourseHistoryBean.DataBean> list = data.getList();
            List<String> rows = new ArrayList<>();
            // A null day list still shows the header, with no rows.
            for (int i = 0; list != null && i < list.size(); i++) {
                rows.add(list.get(i).getDay() + "  学习 " + YiDateUtil.toTime(list.get(i).getTime()));
            }
            // The header has two lines: today's time and the total.
            NewCourseFragment.show(findViewById(android.R.id.content), "今日学习 " + YiDateUtil.toTime(data.getToday())
                    + "\n累计学习 " + YiDateUtil.toTime(data.getTotal()), rows);
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
