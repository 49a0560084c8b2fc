/*
 * Hosts three question tabs (all questions, my questions, ask a question). It sends one request of
 * its own, with the auth header, only to get the student's question list and write its size into
 * the second tab's title. Failures of that request are ignored here.
 */
package io.stu.yilong.activity.yimy;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.fragment.question.AllQuestionFragment;
import io.stu.yilong.fragment.question.AskQuestionFragment;
import io.stu.yilong.fragment.question.QuestionFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMyPresenter.YiAskQuestionPresenter;
import io.stu.yilong.yibean.YiQuestionBean;
import io.stu.yilong.yiadapter.PagerAdapter;
import io.stu.yilong.yiutil.SharedPreferencesUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的提问: 全部问题、我的问题(标题带条数)、我要提问
 */
public class MyQuestionsActivity extends BaseActivity implements Contracts.BaseView {
    /**
     * Kept as a field because onScuess, which runs after the request returns, has to relabel tab
     * 1.
     */
    private TabLayout tabs;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        ViewPager pager = findViewById(R.id.home_pager);
        // Titles match the fragments by index; index 1 is the one whose title gets the count
        // later.
        pager.setAdapter(new PagerAdapter(getSupportFragmentManager(), Arrays.asList(new AllQuestionFragment(),
                new QuestionFragment(), new AskQuestionFragment()), new String[]{"全部问题", "我的问题", "我要提问"}));
        tabs = findViewById(R.id.home_tabs);
        tabs.setupWithViewPager(pager);
    }

    @Override
    protected void initData() {
        Map<String, Object> head = new HashMap<>();
        head.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        // The presenter reports back to this activity, so the reply arrives in onScuess.
        new YiAskQuestionPresenter(this).Question(1, head);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiQuestionBean) {
            YiQuestionBean.DataBean data = ((YiQuestionBean) o).getData();
            // If data or its list is null, the plain 我的问题 title stays. Otherwise it uses the size
            // of the list in this reply; for example, 3 entries give "我的问题(3)".
            if (data != null && data.getList() != null) {
                tabs.getTabAt(1).setText("我的问题(" + data.getList().size() + ")");
            }
        }
    }

    @Override
    public void onFaile(String error) {
        // 同一请求的错误由"我的问题"页提示
    }
}
