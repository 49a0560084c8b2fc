package io.stu.yilong.fragment.newcourse;

import android.view.View;
import android.widget.TextView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewCoursePresenter.YiNewCourseLivePresenter;
import io.stu.yilong.yiadapter.newyicourse.NewLiveStreamAdapter;
import io.stu.yilong.yibean.yinewcourse.YiCourseLiveBean;

/**
 * 课程页的 "直播预告" 标签: 即将开始的直播, 可预约
 */
public class NewLiveStreamingFragment extends BaseFragment implements Contracts.BaseView {
    private TextView title;
    private NewLiveStreamAdapter adapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.new_course_recycler;
    }

    @Override
    protected void initView(View view) {
        title = view.findViewById(R.id.new_title);
        adapter = new NewLiveStreamAdapter(null);
        NewCourseFragment.recycler(view, adapter);
    }

    @Override
    protected void initData() {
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
            title.setText(adapter.getItemCount() == 0 ? "暂无直播预告" : "直播预告 " + adapter.getItemCount() + " 场");
        }
    }

    @Override
    public void onFaile(String error) {
        netError(String.valueOf(error));
    }
}
