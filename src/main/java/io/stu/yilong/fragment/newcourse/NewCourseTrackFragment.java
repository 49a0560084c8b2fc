package io.stu.yilong.fragment.newcourse;

import android.view.View;
import android.widget.TextView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewCoursePresenter.YiNewCourseHistoryPresenter;
import io.stu.yilong.yiadapter.newyicourse.YiNewCourseCollQuesAdapter;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseTrackBean;

/**
 * 课程页的 "学习轨迹" 标签: 当前项目里学过的每门课
 */
public class NewCourseTrackFragment extends BaseFragment implements Contracts.BaseView {
    private TextView title;
    private YiNewCourseCollQuesAdapter adapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.new_course_recycler;
    }

    @Override
    protected void initView(View view) {
        title = view.findViewById(R.id.new_title);
        adapter = new YiNewCourseCollQuesAdapter(getActivity());
        NewCourseFragment.recycler(view, adapter);
    }

    @Override
    protected void initData() {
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
            adapter.setNewData(((YiNewCourseTrackBean) o).getData());
            title.setText(adapter.getItemCount() == 0 ? "还没有学习轨迹" : "学过 " + adapter.getItemCount() + " 门课程");
        }
    }

    @Override
    public void onFaile(String error) {
        netError(String.valueOf(error));
    }
}
