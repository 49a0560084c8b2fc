/*
 * Lists the projects the student has bought with their course counts. One request fills the page
 * through the shared show helper.
 */
package io.stu.yilong.activity.newyicourse;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewCoursePresenter.YiNewAuditionPresenter;
import io.stu.yilong.yibean.yinewcourse.YiNewClassBean;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseProlistBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购课程: 学员买过的项目和各自的课程数
 */
public class NewStuHaveBuyActivity extends BaseActivity implements Contracts.BaseView {

    @Override
    public int getActivityLayoutId() {
        return R.layout.new_course_list;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        new YiNewAuditionPresenter(this).inprojList(NewCourseFragment.head(this));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewCourseProlistBean) {
            List<YiNewClassBean.DataBean> list = ((YiNewCourseProlistBean) o).getData();
            List<String> rows = new ArrayList<>();
            for (int i = 0; list != null && i < list.size(); i++) {
                // For example a project with 5 courses shows "name  ·  5 门课程".
                rows.add(list.get(i).getName() + "  ·  " + list.get(i).getNum() + " 门课程");
            }
            // The header counts the rows built, so a null list gives "已购 0 个项目".
            NewCourseFragment.show(findViewById(android.R.id.content), "已购 " + rows.size() + " 个项目", rows);
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
