/*
 * Runs one practice session. Questions for n_id and s_id are loaded through the presenter, shown
 * one per page by QuestionItemFragment, and tracked by index in answers and rights. Every answer
 * change comes in through answer, which rebuilds the card's list of answered numbers. submit
 * counts correct answers with ResultReportActivity.isRight and posts the attempt with examAdd. The
 * YiRegistBean reply opens the result report with the new record id and both arrays. answers,
 * rights and cardAdapter exist only after the question list arrives, so answer and submit depend
 * on that first reply.
 */
package io.stu.yilong.activity.yibank;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.fragment.bank.QuestionItemFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiQuestionPresenter.YiBankListPresenter;
import io.stu.yilong.yiadapter.MyAdapter;
import io.stu.yilong.yibean.YiChaperBean;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 做题: 按 n_id/s_id 取题, 每题一页; 答题卡标出已答的题号; 交卷 (exam_add) 后打开成绩报告。
 * 带 answers (每题的作答) 打开时接着已有的作答做
 */
public class DoExerciseActivity extends BaseActivity implements Contracts.BaseView {
    /**
     * Holds one entry per question in the order of the loaded list; an empty string means
     * unanswered.
     */
    private String[] answers;
    /**
     * Holds the correct answer of each question from getT_answer, parallel to answers.
     */
    private String[] rights;
    /**
     * Holds the 1-based numbers of answered questions. For example, answers only at index 0 and 2
     * give "1" and "3".
     */
    private final List<String> done = new ArrayList<>();
    private MyAdapter cardAdapter;
    private RecyclerView card;
    private ViewPager pager;
    private YiBankListPresenter presenter;
    private final Map<String, Object> head = new HashMap<>();

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_exercise;
    }

    /**
     * Protected, so a subclass can return another presenter; initData calls it once.
     */
    protected YiBankListPresenter presenter() {
        return new YiBankListPresenter(this);
    }

    @Override
    protected void initView() {
        int num = getIntent().getIntExtra("num", 0);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title") + (num > 0 ? "（共" + num + "题）" : ""));
        pager = findViewById(R.id.pager);
        card = findViewById(R.id.card);
        // The answer card lays out question numbers six per row.
        card.setLayoutManager(new GridLayoutManager(this, 6));
        findViewById(R.id.btn_card).setOnClickListener(v -> card.setVisibility(card.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        head.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        presenter = presenter();
        presenter.chapter(ids(), head);
    }

    /**
     * Also reused by submit, so the exam_add request carries the same n_id and s_id as the
     * question fetch.
     */
    protected Map<String, Object> ids() {
        Map<String, Object> pram = new HashMap<>();
        pram.put("n_id", getIntent().getStringExtra("n_id"));
        pram.put("s_id", getIntent().getStringExtra("s_id"));
        return pram;
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiChaperBean) {
            YiChaperBean bean = (YiChaperBean) o;
            if (bean.getDate() == null || bean.getDate().getList() == null || bean.getDate().getList().isEmpty()) {
                YiToastUtil.showText(this, "暂无试题");
                return;
            }
            List<YiChaperBean.DateBean.ListBean> list = bean.getDate().getList();
            String[] old = getIntent().getStringArrayExtra("answers");
            answers = new String[list.size()];
            rights = new String[list.size()];
            List<String> numbers = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // A resumed session starts from saved answers by index. Missing entries become
                // empty strings, and entries beyond the question count are dropped.
                answers[i] = old != null && i < old.length ? old[i] : "";
                rights[i] = list.get(i).getT_answer();
                numbers.add(i + 1 + "");
            }
            // The adapter gets all numbers, plus the done list through setData. Tapping a number
            // jumps the pager to that question and hides the card.
            cardAdapter = new MyAdapter(1, numbers);
            cardAdapter.setData(done);
            cardAdapter.setOnItemClickListener((adapter, view, position) -> {
                pager.setCurrentItem(position);
                card.setVisibility(View.GONE);
            });
            card.setAdapter(cardAdapter);
            refreshCard();
            // Receives the same answers array that answer updates by index.
            QuestionItemFragment.show(this, list, answers, false);
        } else if (o instanceof YiRegistBean) {
            YiRegistBean bean = (YiRegistBean) o;
            if (bean.getErr() != 0) {
                YiToastUtil.showText(this, bean.getMsg());
                return;
            }
            // Carries over this screen's launch extras first, so the new e_id and answers replace
            // any that came with a resumed session.
            Intent intent = new Intent(this, ResultReportActivity.class).putExtras(getIntent());
            intent.putExtra("e_id", bean.getData());
            intent.putExtra("answers", answers);
            intent.putExtra("rights", rights);
            startActivity(intent);
            finish();
        }
    }

    /** 第 index 题的作答变了, 空表示一个选项也没选 */
    public void answer(int index, String answer) {
        // index must lie within the loaded question list, and onScuess must already have built
        // answers and the card.
        answers[index] = answer;
        refreshCard();
    }

    private void refreshCard() {
        // done is rebuilt from scratch rather than toggled, so clearing an answer also removes its
        // number from the card.
        done.clear();
        for (int i = 0; i < answers.length; i++) {
            if (!TextUtils.isEmpty(answers[i])) {
                done.add(i + 1 + "");
            }
        }
        cardAdapter.notifyDataSetChanged();
    }

    private void submit() {
        // Nothing is sent before the questions have loaded.
        if (answers == null) {
            return;
        }
        int right = 0;
        // For example, 10 questions with 7 matches send e_right 7 and e_total 10.
        for (int i = 0; i < answers.length; i++) {
            if (ResultReportActivity.isRight(answers[i], rights[i])) {
                right++;
            }
        }
        Map<String, Object> pram = ids();
        // 继续做的练习带着原记录号, 交卷更新那条记录
        if (getIntent().hasExtra("e_id")) {
            pram.put("e_id", getIntent().getStringExtra("e_id"));
        }
        // All answers travel as one comma-joined string in question order, keeping empty entries.
        // For example, three questions with the second unanswered give "A,,C".
        pram.put("e_answer", TextUtils.join(",", answers));
        pram.put("e_right", right);
        pram.put("e_total", answers.length);
        presenter.examAdd(pram, head);
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has set presenter.
        if (presenter != null) {
            presenter.stop();
        }
    }
}
