/*
 * Shows the saved questions grouped by chapter; every presenter result is passed to the adapter to
 * handle.
 */
package io.stu.yilong.activity.newdoyiexeces;

import io.stu.yilong.fragment.newbank.TopicFragment;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.NewQuestionaPresenter.YiNewBankCollPresenter;
import io.stu.yilong.yiadapter.NewDoCollAdapter;

/**
 * 我的收藏: 按章节列出收藏的题 (t_clist), 点一章练习它们
 */
public class YiNewDoCollActivity extends YiNewListActivity {
    private NewDoCollAdapter adapter;

    @Override
    protected void initData() {
        title("我的收藏");
        // The adapter is attached before the request is sent, so onScuess always has an adapter to
        // forward to.
        adapter = new NewDoCollAdapter(this);
        recycler.setAdapter(adapter);
        new YiNewBankCollPresenter(this).getData(NewCourseFragment.head(this), TopicFragment.subject(this));
    }

    @Override
    public void onScuess(Object o) {
        adapter.onScuess(o);
    }
}
