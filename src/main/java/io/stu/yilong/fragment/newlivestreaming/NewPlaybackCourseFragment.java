package io.stu.yilong.fragment.newlivestreaming;

// SKELETON: placeholder until its issue writes it
import android.view.View;

import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;

public class NewPlaybackCourseFragment extends BaseFragment implements Contracts.BaseView {
    @Override
    public int getFragmentLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String error) {
    }
}
