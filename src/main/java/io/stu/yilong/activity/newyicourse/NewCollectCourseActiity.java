/*
 * Lists the courses that have saved lessons, each with its count, and opens the lesson list for a
 * tapped course. The request is sent on every onResume, so the counts are fresh after the user
 * returns. The course list is kept in a field so a click can look up its id and name.
 */
package io.stu.yilong.activity.newyicourse;

import android.content.Intent;
import android.widget.ListView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewMinePresenter.YiNewTopicCollPresenter;
import io.stu.yilong.yibean.yilongnewbean.YiNewCollProBean;
import io.stu.yilong.yibean.yinewcourse.YiNewClassBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏课程: 有收藏的课程和收藏数, 点开看收藏的课节
 */
public class NewCollectCourseActiity extends BaseActivity implements Contracts.BaseView {
    private List<YiNewClassBean.DataBean> list;

    @Override
    public int getActivityLayoutId() {
        return R.layout.new_course_list;
    }

    /**
     * Passes the course's id as "cid" and its name as "name"; NewCollectCourseListActivity reads
     * these two extras.
     */
    @Override
    protected void initView() {
        ((ListView) findViewById(R.id.new_list)).setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, NewCollectCourseListActivity.class)
                        .putExtra("cid", list.get(position).getId()).putExtra("name", list.get(position).getName())));
    }

    /**
     * Loading here rather than in initData refreshes the list whenever the page comes back into
     * view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new YiNewTopicCollPresenter(this).collPro(NewCourseFragment.head(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewCollProBean) {
            list = ((YiNewCollProBean) o).getData();
            List<String> rows = new ArrayList<>();
            // A null list gives no rows.
            for (int i = 0; list != null && i < list.size(); i++) {
                // For example a course with 3 saved lessons shows "name（收藏 3 节）".
                rows.add(list.get(i).getName() + "（收藏 " + list.get(i).getNum() + " 节）");
            }
            NewCourseFragment.show(findViewById(android.R.id.content), "收藏课程", rows);
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
