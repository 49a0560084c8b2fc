/*
 * Shows the student's orders in three tabs: unpaid and paid (OrderFragment with "0" and "1") and
 * all orders (NewOrderFragment). The pager is kept in the static Constants.ORDERPAGER instead of a
 * local variable, so any code that reads that field reaches this screen's pager. After each resume
 * the "refsh" preference is reset to "0".
 */
package io.stu.yilong.activity.yimy;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.base.Constants;
import io.stu.yilong.fragment.OrderFragment;
import io.stu.yilong.fragment.newmy.NewOrderFragment;
import io.stu.yilong.yiadapter.PagerAdapter;
import io.stu.yilong.yiutil.SharedPreferencesUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 我的订单: 未支付、已支付两页 (OrderFragment) 和全部订单 (NewOrderFragment), 放在 Constants.ORDERPAGER 里
 */
public class MyOrderActivity extends BaseActivity {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        // The fragments are matched to the titles below by index, so "0" sits under 未支付 and "1"
        // under 已支付; reordering one list without the other mislabels the tabs.
        List<Fragment> fragments = Arrays.asList(OrderFragment.newInstance("0"), OrderFragment.newInstance("1"),
                new NewOrderFragment());
        // The static field is assigned before setAdapter and setupWithViewPager, because the next
        // two calls read it back through Constants.
        Constants.ORDERPAGER = findViewById(R.id.order_pager);
        Constants.ORDERPAGER.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments,
                new String[]{"未支付", "已支付", "全部订单"}));
        ((TabLayout) findViewById(R.id.order_tabs)).setupWithViewPager(Constants.ORDERPAGER);
        findViewById(R.id.order_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onPostResume() {
        // super runs first, and the flag is cleared only after the whole resume pass has finished.
        super.onPostResume();
        // 各页在 onResume 里已按 "refsh" 重新加载过
        SharedPreferencesUtil.getInstance(this).putSP("refsh", "0");
    }
}
