/*
 * Shows the projects a student is enrolled in and lets them pick one to switch to. initData asks
 * YiNewAuditionPresenter for the list, sending the header map from NewCourseFragment.head.
 * onScuess keeps the reply in list and hands one text row per project to NewCourseFragment.show.
 * Tapping a row stores that project's id and name in shared preferences and closes the screen.
 */
package io.stu.yilong.activity.newyicourse;

import android.widget.ListView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.base.Constants;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewCoursePresenter.YiNewAuditionPresenter;
import io.stu.yilong.yibean.yinewcourse.YiNewClassBean;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseProlistBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 学员已报名的项目, 点一个切换到它
 */
public class NewStudentAllProjectActivity extends BaseActivity implements Contracts.BaseView {
    /**
     * Filled only by onScuess. The click handler indexes into it by row position, so the rows
     * shown must keep the same order as this list.
     */
    private List<YiNewClassBean.DataBean> list;

    @Override
    public int getActivityLayoutId() {
        return R.layout.new_course_list;
    }

    @Override
    protected void initView() {
        ((ListView) findViewById(R.id.new_list)).setOnItemClickListener((parent, view, position, id) -> {
            // The id and name are read from the same position, so the stored pair always describes
            // one project.
            SharedPreferencesUtil.getInstance(this).putSP(Constants.STUSELECTPRO, list.get(position).getId());
            SharedPreferencesUtil.getInstance(this).putSP(Constants.PROSELECTNAME, list.get(position).getName());
            finish();
        });
    }

    @Override
    protected void initData() {
        new YiNewAuditionPresenter(this).inprojList(NewCourseFragment.head(this));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewCourseProlistBean) {
            list = ((YiNewCourseProlistBean) o).getData();
            List<String> rows = new ArrayList<>();
            String pid = NewCourseFragment.pid(this);
            for (int i = 0; list != null && i < list.size(); i++) {
                // Marks the current project by comparing pid with the id as text. For example, pid
                // "12" and id 12 give the row "name（当前）".
                rows.add(list.get(i).getName() + (pid.equals("" + list.get(i).getId()) ? "（当前）" : ""));
            }
            NewCourseFragment.show(findViewById(android.R.id.content), "选择要学习的项目", rows);
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
