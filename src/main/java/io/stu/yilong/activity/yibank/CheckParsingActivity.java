/*
 * Shows every question of a practice with its analysis, next to the answers given at the time.
 * initData requests the questions by n_id and s_id, sending the token header. onScuess pairs each
 * question with the answer at the same index in the "answers" extra and hands both to
 * QuestionItemFragment.show.
 */
package io.stu.yilong.activity.yibank;

import android.view.View;
import android.widget.TextView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.fragment.bank.QuestionItemFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiQuestionPresenter.YiBankListPresenter;
import io.stu.yilong.yibean.YiChaperBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一次练习全部题目的解析 (n_id/s_id), 附上当时每题的作答 (answers)
 */
public class CheckParsingActivity extends BaseActivity implements Contracts.BaseView {
    /**
     * Protected so CheckErrorParsingActivity can set it in its own initData and still have it
     * stopped in this onDestroy.
     */
    protected YiBankListPresenter presenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_exercise;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title") + " 解析");
        // The bar is hidden because nothing is answered or submitted on this screen.
        findViewById(R.id.bar).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        Map<String, Object> pram = new HashMap<>();
        pram.put("n_id", getIntent().getStringExtra("n_id"));
        pram.put("s_id", getIntent().getStringExtra("s_id"));
        Map<String, Object> head = new HashMap<>();
        head.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        presenter = new YiBankListPresenter(this);
        presenter.chapter(pram, head);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiChaperBean) {
            YiChaperBean.DateBean date = ((YiChaperBean) o).getDate();
            if (date == null || date.getList() == null || date.getList().isEmpty()) {
                YiToastUtil.showText(this, "暂无试题");
                return;
            }
            List<YiChaperBean.DateBean.ListBean> list = date.getList();
            String[] old = getIntent().getStringArrayExtra("answers");
            String[] mine = new String[list.size()];
            for (int i = 0; i < mine.length; i++) {
                // Answers are matched by index and padded with empty strings. For example, 5
                // questions with 3 saved answers leave the last two empty.
                mine[i] = old != null && i < old.length ? old[i] : "";
            }
            // Passes true, while DoExerciseActivity passes false on the screen where answers can
            // still change.
            QuestionItemFragment.show(this, list, mine, true);
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }
}
