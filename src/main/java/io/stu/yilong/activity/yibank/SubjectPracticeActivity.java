/*
 * Shows one subject as two tabs, past exams and chapter practice. Both fragments get the intent's
 * sid and kname, with n_type "1" and "2" respectively. The tab strip is bound to the pager, and
 * the intent's type picks the first page shown.
 */
package io.stu.yilong.activity.yibank;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.fragment.bank.ChapterPracticeFragment;
import io.stu.yilong.fragment.bank.PastExamFragment;
import io.stu.yilong.yiadapter.PagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 一个科目的 "历年真题" 和 "章节练习" 两页; intent 的 type 选择打开的页
 */
public class SubjectPracticeActivity extends BaseActivity {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_subject_practice;
    }

    @Override
    protected void initView() {
        String sid = getIntent().getStringExtra("sid");
        String kname = getIntent().getStringExtra("kname");
        ((TextView) findViewById(R.id.title)).setText(kname);
        // n_type: 1 历年真题, 2 章节练习
        List<Fragment> fragments = Arrays.asList(PastExamFragment.newIntence("1", sid, kname),
                ChapterPracticeFragment.newIntence("2", sid, kname));
        ViewPager pager = findViewById(R.id.pager);
        // Tab titles pair by index with the fragments list, so the two must keep the same order.
        pager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments, new String[]{"历年真题", "章节练习"}));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        // type defaults to 0, past exams; 1 opens chapter practice.
        pager.setCurrentItem(getIntent().getIntExtra("type", 0));
    }

    @Override
    protected void initData() {
    }
}
