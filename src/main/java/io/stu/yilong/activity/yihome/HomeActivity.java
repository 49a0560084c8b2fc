/*
 * Builds the main screen as one ViewPager of eight fragments with a TabLayout bound to it. The
 * fragments and titles lists pair by index. The intent's type chooses the page shown first,
 * defaulting to the first tab.
 */
package io.stu.yilong.activity.yihome;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.fragment.MyZoneFragment;
import io.stu.yilong.fragment.newbank.TopicFragment;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.fragment.newliveopen.NewLookBackFragment;
import io.stu.yilong.fragment.newliveopen.NewOpenClassFragment;
import io.stu.yilong.fragment.newlivestreaming.NewLiveFragment;
import io.stu.yilong.fragment.newlivestreaming.NewPlaybackCourseFragment;
import io.stu.yilong.fragment.newlivestreaming.NewPlaybackTimeFragment;
import io.stu.yilong.yiadapter.PagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 登录后的主页: 课程、题库、直播、我的, 以及直播回放和公开课; intent 的 type 选择打开的页
 */
public class HomeActivity extends BaseActivity {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // NewLiveFragment is built with two empty strings, while the other fragments use plain
        // constructors.
        List<Fragment> fragments = Arrays.asList(new NewCourseFragment(), new TopicFragment(),
                NewLiveFragment.newInstance("", ""), new MyZoneFragment(), new NewPlaybackTimeFragment(),
                new NewPlaybackCourseFragment(), new NewOpenClassFragment(), new NewLookBackFragment());
        // Must keep the fragments list's length and order, since PagerAdapter gets both and the
        // tab labels follow by index.
        String[] titles = {"课程", "题库", "直播", "我的", "直播回放", "课程回放", "公开课", "往期回看"};
        ViewPager pager = findViewById(R.id.home_pager);
        pager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.home_tabs)).setupWithViewPager(pager);
        // type is a page index from 0 to 7: 1 opens "题库" and 4 opens "直播回放".
        pager.setCurrentItem(getIntent().getIntExtra("type", 0));
    }

    @Override
    protected void initData() {
    }
}
