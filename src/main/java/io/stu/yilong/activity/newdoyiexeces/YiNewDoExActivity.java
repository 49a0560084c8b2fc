/*
 * Reuses the old question-bank exercise page with a new presenter and new request parameters.
 * start() writes the mode, the chapter or paper id and the type filter into the intent. initView
 * turns the mode into a title, and ids() reads the extras back as the request map. A YiRegistBean
 * result goes to finishIfDone; every other result goes to the superclass.
 */
package io.stu.yilong.activity.newdoyiexeces;

import android.content.Context;
import android.content.Intent;

import io.stu.yilong.activity.yibank.DoExerciseActivity;
import io.stu.yilong.fragment.newbank.TopicFragment;
import io.stu.yilong.presenter.NewQuestionaPresenter.YiNewDoExPresenter;
import io.stu.yilong.presenter.YiQuestionPresenter.YiBankListPresenter;
import io.stu.yilong.yibean.YiRegistBean;

import java.util.Map;

/**
 * 新题库做题页: t_dotype 是做题方式, tq_id 章节或试卷, type 题库分类, s_type 题型 ("[-1]" 为全部);
 * 题目、答题卡和交卷同旧题库的做题页, 交卷后提示服务器的回复
 */
public class YiNewDoExActivity extends DoExerciseActivity {
    /**
     * Indexed by t_dotype: 1 chapter practice, 2 paper exam, 3 wrong-question practice, 4
     * saved-question practice.
     */
    private static final String[] MODES = {"做题", "章节练习", "试卷考试", "错题练习", "收藏练习"};

    public static void start(Context context, int t_dotype, int tq_id, String s_type) {
        Intent intent = new Intent(context, YiNewDoExActivity.class);
        intent.putExtra("t_dotype", t_dotype);
        intent.putExtra("tq_id", tq_id);
        intent.putExtra("s_type", s_type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        int mode = getIntent().getIntExtra("t_dotype", 0);
        // A mode at or beyond the array length falls back to index 0, "做题". The title extra is
        // written before super.initView() runs.
        getIntent().putExtra("title", MODES[mode < MODES.length ? mode : 0]);
        super.initView();
    }

    @Override
    protected YiBankListPresenter presenter() {
        return new YiNewDoExPresenter(this);
    }

    @Override
    protected Map<String, Object> ids() {
        Intent intent = getIntent();
        // The subject map is the base, and the mode, type, tq_id and s_type extras are added to
        // it. start() never sets "type", so it is 0 unless the caller's intent adds it.
        Map<String, Object> pram = TopicFragment.subject(this);
        pram.put("t_dotype", intent.getIntExtra("t_dotype", 0));
        pram.put("type", intent.getIntExtra("type", 0));
        pram.put("tq_id", intent.getIntExtra("tq_id", 0));
        // For example, chapter practice sends "[3,5]" and a paper exam sends "[-1]".
        pram.put("s_type", intent.getStringExtra("s_type"));
        return pram;
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiRegistBean) {
            // A YiRegistBean result goes only to finishIfDone, never to super.onScuess.
            finishIfDone((YiRegistBean) o);
        } else {
            super.onScuess(o);
        }
    }
}
