/*
 * Two-tab pager of collected courses and question banks, reusing the pager and tabs of the
 * activity_home layout. The activity itself requests no data.
 */
package io.stu.yilong.activity.yinewmy;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.fragment.newmy.NewCollClassFragment;
import io.stu.yilong.fragment.newmy.NewTopicCollFragment;
import io.stu.yilong.yiadapter.PagerAdapter;

import java.util.Arrays;

/**
 * 我的收藏: 收藏的课程和题库
 */
public class YiMyCollActivity extends BaseActivity {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        ViewPager pager = findViewById(R.id.home_pager);
        // Fragments and titles are matched by index.
        pager.setAdapter(new PagerAdapter(getSupportFragmentManager(), Arrays.asList(new NewCollClassFragment(),
                new NewTopicCollFragment()), new String[]{"课程", "题库"}));
        ((TabLayout) findViewById(R.id.home_tabs)).setupWithViewPager(pager);
    }

    @Override
    protected void initData() {
    }
}
