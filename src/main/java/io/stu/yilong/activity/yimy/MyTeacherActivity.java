package io.stu.yilong.activity.yimy;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMyPresenter.YiMyTeacherPresenter;
import io.stu.yilong.yibean.YiMyTeacherBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
        if (!(o instanceof YiMyTeacherBean)) {
            return;
        }
        YiMyTeacherBean bean = (YiMyTeacherBean) o;
        if (bean.getErr() != 0 || bean.getData() == null) {
            YiToastUtil.showText(this, bean.getMsg());
            return;
        }
        List<String> rows = new ArrayList<>();
        for (YiMyTeacherBean.DataBean t : bean.getData()) {
            rows.add(t.getTea_type() + ": " + t.getTea_name() + "  " + t.getTea_phone());
        }
        ((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
