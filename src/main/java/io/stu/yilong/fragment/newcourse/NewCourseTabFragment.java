/*
 * Lists the courses of the current project. Each resume asks the audition presenter for the
 * classes of the stored pid, and onScuess keeps the returned rows in list and renders them through
 * NewCourseFragment.show under a total line. Tapping a row opens the catalogue activity with that
 * course's id and name, read from list by the same position the row was built at.
 */
package io.stu.yilong.fragment.newcourse;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import io.stu.yilong.R;
import io.stu.yilong.activity.newyicourse.NewCopySowCatalogueActivity;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewCoursePresenter.YiNewAuditionPresenter;
import io.stu.yilong.yibean.yinewcourse.YiNewClassBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程页的 "课程" 标签: 当前项目下的课程, 点开看目录
 */
public class NewCourseTabFragment extends BaseFragment implements Contracts.BaseView {
    private View root;
    /**
     * Replaced on every class reply and may be null when the reply carries no data.
     */
    private List<YiNewClassBean.DataBean> list;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.new_course_list;
    }

    @Override
    protected void initView(View view) {
        root = view;
        ((ListView) view.findViewById(R.id.new_list)).setOnItemClickListener((parent, v, position, id) ->
                startActivity(new Intent(getContext(), NewCopySowCatalogueActivity.class)
                        .putExtra("cid", list.get(position).getId()).putExtra("name", list.get(position).getName())));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        new YiNewAuditionPresenter(this).getListClass(NewCourseFragment.head(getContext()),
                NewCourseFragment.par("pid", NewCourseFragment.pid(getContext())));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewClassBean) {
            list = ((YiNewClassBean) o).getData();
            List<String> rows = new ArrayList<>();
            // The null check lets an empty reply show a total of 0 rather than fail. Example: a
            // course named A with 12 lessons becomes A（12 节）.
            for (int i = 0; list != null && i < list.size(); i++) {
                rows.add(list.get(i).getName() + "（" + list.get(i).getNum() + " 节）");
            }
            NewCourseFragment.show(root, "共 " + rows.size() + " 门课程", rows);
        }
    }

    @Override
    public void onFaile(String error) {
        netError(String.valueOf(error));
    }
}
