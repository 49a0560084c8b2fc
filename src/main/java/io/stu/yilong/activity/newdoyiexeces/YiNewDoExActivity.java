package io.stu.yilong.activity.newdoyiexeces;

import android.content.Context;
import android.content.Intent;

import io.stu.yilong.yiutil.SharedPreferencesUtil;

/**
 * 做题页: t_dotype 是做题方式, tq_id 章节或试卷, type 题库分类, s_type 题型 ("[-1]" 为全部)
 */
public class YiNewDoExActivity extends YiNewListActivity {
    private static final String[] MODES = {"做题", "章节练习", "试卷考试", "错题练习", "收藏练习"};

    public static void start(Context context, int t_dotype, int tq_id, String s_type) {
        Intent intent = new Intent(context, YiNewDoExActivity.class);
        intent.putExtra("t_dotype", t_dotype);
        intent.putExtra("tq_id", tq_id);
        intent.putExtra("s_type", s_type);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        int mode = intent.getIntExtra("t_dotype", 0);
        title(MODES[mode < MODES.length ? mode : 0]);
        info.setText("科目: " + SharedPreferencesUtil.getInstance(this).getSP("new_name")
                + "\n题库: " + intent.getIntExtra("type", 0) + "  章节/试卷: " + intent.getIntExtra("tq_id", 0)
                + "\n题型: " + intent.getStringExtra("s_type"));
        action("交卷", v -> finish());
    }
}
