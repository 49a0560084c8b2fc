package io.stu.yilong.yiadapter.newyicourse;

// SKELETON: placeholder until its issue writes it
import android.app.Activity;

import io.stu.yilong.presenter.Contracts;

public class YiNewAllDetailAdapter implements Contracts.BaseView {
    public void startLogin(Activity context, String msg) {
    }

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String error) {
    }
}
