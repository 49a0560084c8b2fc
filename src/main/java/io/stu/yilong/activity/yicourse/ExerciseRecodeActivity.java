/*
 * Lists the first page of exercise records, sent through YiBankAddPresenter with the stored token
 * as the Authorization header. Each row turns the comma-joined e_answer into a per-question array.
 * A row shows progress when any entry is blank and the right count otherwise. A tap sends the ids,
 * the title and that array to GoOnExerciseActivity while blanks remain, else to
 * CheckParsingActivity. Subclasses reuse initData, show and the layout; the presenter made in
 * initData is stopped in onDestroy.
 */
package io.stu.yilong.activity.yicourse;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.activity.yibank.CheckParsingActivity;
import io.stu.yilong.activity.yibank.GoOnExerciseActivity;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiQuestionPresenter.YiBankAddPresenter;
import io.stu.yilong.yibean.YiExamListBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 练习记录: 做完的看解析, 有未答题的继续做
 */
public class ExerciseRecodeActivity extends BaseActivity implements Contracts.BaseView {
    /**
     * Created only in initData; onDestroy calls stop on it, so initData must have run first.
     */
    private YiBankAddPresenter presenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_exam_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("练习记录");
    }

    /** 请求第一页练习记录; 错题本也用 */
    @Override
    protected void initData() {
        presenter = new YiBankAddPresenter(this);
        Map<String, Object> pram = new HashMap<>();
        // Only page 1 with 20 records is requested; no later pages are fetched here.
        pram.put("page", 1);
        pram.put("count", 20);
        Map<String, Object> head = new HashMap<>();
        // The token is read from shared preferences under "token" and sent as the header value
        // unchanged.
        head.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        presenter.examlist(pram, head);
    }

    /** 列出记录 */
    protected void show(BaseQuickAdapter<YiExamListBean.DataBean, BaseViewHolder> adapter) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The shoucang view in the shared layout is hidden whenever a list is shown.
        findViewById(R.id.shoucang).setVisibility(View.GONE);
    }

    /** 记录里每题的作答, 共 e_total 项, 未答为 "" */
    private static String[] answers(YiExamListBean.DataBean bean) {
        // The limit -1 keeps trailing empty fields: "A,,B," splits into four parts, not three. A
        // null e_answer gives no parts, so every question reads as unanswered.
        String[] parts = bean.getE_answer() == null ? new String[0] : bean.getE_answer().split(",", -1);
        // The array is always e_total long. With e_total 5 and "A,,B" the result is A, "", B, "",
        // "". Parts beyond e_total are ignored.
        String[] answers = new String[bean.getE_total()];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = i < parts.length ? parts[i] : "";
        }
        return answers;
    }

    /**
     * Counts null and empty entries alike, since TextUtils.isEmpty treats both as empty.
     */
    private static int undone(String[] answers) {
        int undone = 0;
        for (String answer : answers) {
            if (TextUtils.isEmpty(answer)) {
                undone++;
            }
        }
        return undone;
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiExamListBean) {
            YiExamListBean bean = (YiExamListBean) o;
            List<YiExamListBean.DataBean> data = bean.getData();
            // A server error shows its message; a null or empty list shows "暂无记录" instead.
            if (bean.getErr() != 0 || data == null || data.isEmpty()) {
                YiToastUtil.showText(this, bean.getErr() != 0 ? bean.getMsg() : "暂无记录");
                return;
            }
            BaseQuickAdapter<YiExamListBean.DataBean, BaseViewHolder> adapter = new BaseQuickAdapter<YiExamListBean.DataBean, BaseViewHolder>(android.R.layout.simple_list_item_2, data) {
                @Override
                protected void convert(BaseViewHolder helper, YiExamListBean.DataBean item) {
                    // Recomputed on every bind from the record's own fields; nothing is cached.
                    int undone = undone(answers(item));
                    helper.setText(android.R.id.text1, item.getE_title());
                    // With 10 questions and 3 blank, this reads "未完成 已做 7/10 题". A full record
                    // reads, for example, "答对 8/10 题".
                    helper.setText(android.R.id.text2, item.getE_at() + "  " + (undone > 0
                            ? "未完成 已做 " + (item.getE_total() - undone) + "/" + item.getE_total() + " 题"
                            : "答对 " + item.getE_right() + "/" + item.getE_total() + " 题"));
                }
            };
            adapter.setOnItemClickListener((a, view, position) -> {
                YiExamListBean.DataBean item = data.get(position);
                String[] answers = answers(item);
                // The same blank count that picked the row text picks the destination, so "未完成"
                // rows always resume the exercise.
                Intent intent = new Intent(this, undone(answers) > 0 ? GoOnExerciseActivity.class : CheckParsingActivity.class);
                // Numeric ids are sent as strings through concatenation with "".
                intent.putExtra("n_id", item.getN_id() + "");
                intent.putExtra("s_id", item.getS_id() + "");
                intent.putExtra("e_id", item.getE_id() + "");
                intent.putExtra("title", item.getE_title());
                // The answers array is sent with its blanks as "", one per question.
                intent.putExtra("answers", answers);
                startActivity(intent);
            });
            show(adapter);
        }
    }

    @Override
    public void onFaile(String error) {
        // Network failures go to the base class's netError.
        netError(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }
}
