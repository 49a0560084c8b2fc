package io.stu.yilong.activity.yimy;

// SKELETON: placeholder until its issue writes it
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;

public class MyOrderActivity extends BaseActivity implements Contracts.BaseView {
    @Override
    public int getActivityLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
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
