/*
 * Shows only the wrongly answered questions of one practice record, fetched by e_id, alongside the
 * student's own answers. It reuses CheckParsingActivity's layout, presenter field and onDestroy,
 * but replaces the request and the reply handling.
 */
package io.stu.yilong.activity.yibank;

import android.widget.TextView;

import io.stu.yilong.R;
import io.stu.yilong.fragment.bank.QuestionItemFragment;
import io.stu.yilong.presenter.YiQuestionPresenter.YiBankListPresenter;
import io.stu.yilong.yibean.YiExamWrongBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一次练习 (e_id) 的错题和解析
 */
public class CheckErrorParsingActivity extends CheckParsingActivity {
    @Override
    protected void initView() {
        // The parent sets the title and hides the bar; the title is then overwritten with the
        // error heading.
        super.initView();
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title") + " 错题解析");
    }

    @Override
    protected void initData() {
        Map<String, Object> pram = new HashMap<>();
        pram.put("e_id", getIntent().getStringExtra("e_id"));
        Map<String, Object> head = new HashMap<>();
        head.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        presenter = new YiBankListPresenter(this);
        presenter.examWrong(pram, head);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiExamWrongBean) {
            List<YiExamWrongBean.DataBean> data = ((YiExamWrongBean) o).getData();
            if (data == null || data.isEmpty()) {
                YiToastUtil.showText(this, "没有错题");
                return;
            }
            // Each wrong question carries the student's own answer, so this array comes from the
            // reply rather than from an intent extra.
            String[] mine = new String[data.size()];
            for (int i = 0; i < mine.length; i++) {
                mine[i] = data.get(i).getW_answer();
            }
            // Passes true as CheckParsingActivity does, so both show questions in the same mode.
            QuestionItemFragment.show(this, data, mine, true);
        }
    }

    @Override
    public void onFaile(String error) {
        // 登录失效时 exam_wrong 报来 "-5"
        if ("-5".equals(error)) {
            startLogin(this, "登录已过期,请重新登录");
        } else {
            netError(error);
        }
    }
}
