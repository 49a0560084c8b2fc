/*
 * Shows the score after an exam is handed in. It reads the parallel answers and rights arrays from
 * the intent and counts right, wrong and unanswered questions, then prints a whole-number
 * percentage. Every question number goes to a six-column grid adapter, with the right ones set as
 * its data. Both buttons pass all of this intent's extras on to the full-parsing or wrong-parsing
 * screen.
 */
package io.stu.yilong.activity.yibank;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yiadapter.MyAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 成绩报告: 交卷后由做题页打开, 按每题的作答 (answers) 和答案 (rights) 算出得分; 答对的题号标亮
 */
public class ResultReportActivity extends BaseActivity implements Contracts.BaseView {

    /** 作答与答案的字母相同即答对, 多选不计顺序; 未答算错 */
    public static boolean isRight(String mine, String answer) {
        // An empty or null answer is wrong before any comparison, so a blank never matches a blank
        // answer key.
        if (TextUtils.isEmpty(mine) || answer == null) {
            return false;
        }
        char[] a = mine.toCharArray();
        char[] b = answer.toCharArray();
        // Sorting both letter arrays makes the comparison ignore order: "CA" and "AC" both become
        // "AC", while "AB" against "ABC" still fails on length.
        Arrays.sort(a);
        Arrays.sort(b);
        return Arrays.equals(a, b);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_result_report;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        String[] answers = getIntent().getStringArrayExtra("answers");
        String[] rights = getIntent().getStringArrayExtra("rights");
        // The answers array sets the question count, and rights is read at the same index, so it
        // must be at least as long. Total must be above zero, because the score line divides by
        // it.
        int total = answers.length;
        int undone = 0;
        List<String> numbers = new ArrayList<>();
        List<String> rightNumbers = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            numbers.add(i + 1 + "");
            // The blank check comes first, so an unanswered question counts as undone and never as
            // wrong.
            if (TextUtils.isEmpty(answers[i])) {
                undone++;
            } else if (isRight(answers[i], rights[i])) {
                rightNumbers.add(i + 1 + "");
            }
        }
        int right = rightNumbers.size();
        ((TextView) findViewById(R.id.score)).setText("得分 " + right * 100 / total + "\n答对 " + right + " 题，答错 "
                + (total - right - undone) + " 题，未答 " + undone + " 题，共 " + total + " 题");
        MyAdapter adapter = new MyAdapter(1, numbers);
        adapter.setData(rightNumbers);
        RecyclerView grid = findViewById(R.id.grid);
        grid.setLayoutManager(new GridLayoutManager(this, 6));
        grid.setAdapter(adapter);
        // putExtras copies every extra of this intent, including title, answers and rights, to the
        // parsing screen.
        findViewById(R.id.btn_all).setOnClickListener(v -> startActivity(new Intent(this, CheckParsingActivity.class).putExtras(getIntent())));
        findViewById(R.id.btn_wrong).setOnClickListener(v -> startActivity(new Intent(this, CheckErrorParsingActivity.class).putExtras(getIntent())));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onScuess(Object o) {
    }

    @Override
    public void onFaile(String error) {
    }
}
