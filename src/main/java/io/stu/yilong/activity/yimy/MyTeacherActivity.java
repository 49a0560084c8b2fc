/*
 * Fetches the student's teachers with the auth header and hands the reply to YiListUtil, which
 * puts one row per teacher in the shared my_list layout. initView has nothing to set up.
 */
package io.stu.yilong.activity.yimy;


import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMyPresenter.YiMyTeacherPresenter;
import io.stu.yilong.yibean.YiMyTeacherBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiListUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的老师
 */
public class MyTeacherActivity extends BaseActivity implements Contracts.BaseView {

    @Override
    public int getActivityLayoutId() {
        return R.layout.my_list;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        Map<String, Object> head = new HashMap<>();
        head.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        new YiMyTeacherPresenter(this).postCode(head);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiMyTeacherBean) {
            // Each row is type, colon, name, two spaces and phone; type A, name B and phone C
            // render as "A: B  C".
            YiListUtil.show(findViewById(R.id.list), (YiMyTeacherBean) o,
                    t -> t.getTea_type() + ": " + t.getTea_name() + "  " + t.getTea_phone());
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
