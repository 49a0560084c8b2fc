package io.stu.yilong.fragment.newcourse;

import android.view.View;
import android.widget.TextView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewCoursePresenter.YiNewCourseHistoryPresenter;
import io.stu.yilong.yiadapter.newyicourse.YiNewCourseHisTwoAdapter;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseHistoryBean;

/**
 * 课程页的 "听课历史" 标签: 最近的听课记录
 */
public class NewCourseHistoryFragment extends BaseFragment implements Contracts.BaseView {
    private TextView title;
    private YiNewCourseHisTwoAdapter adapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.new_course_recycler;
    }

    @Override
    protected void initView(View view) {
        title = view.findViewById(R.id.new_title);
        adapter = new YiNewCourseHisTwoAdapter(getActivity());
        NewCourseFragment.recycler(view, adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        new YiNewCourseHistoryPresenter(this).history(NewCourseFragment.head(getContext()), NewCourseFragment.par("page", 1, "count", 20));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewCourseHistoryBean) {
            adapter.setNewData(((YiNewCourseHistoryBean) o).getData());
            title.setText(adapter.getItemCount() == 0 ? "暂无听课记录" : "最近听课 " + adapter.getItemCount() + " 次");
        }
    }

    @Override
    public void onFaile(String error) {
        netError(String.valueOf(error));
    }
}
