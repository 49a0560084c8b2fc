/*
 * Shows a paper's question count, time limit and per-type counts from the paper id and name in the
 * intent, then offers to start the exam. The button opens the exercise page in paper-exam mode
 * with this paper's id and all types.
 */
package io.stu.yilong.activity.newdoyiexeces;

import io.stu.yilong.fragment.newbank.TopicFragment;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.NewQuestionaPresenter.YiNewBankIntrucesPresenter;
import io.stu.yilong.yibean.YiIntroduceBean;
import io.stu.yilong.yibean.YiNewChartBean;

import java.util.Map;

/**
 * 试卷介绍: 题量、时长和各题型题数 (t_type_num), 然后开始考试
 */
public class YiPaperIntroduceActivity extends YiNewListActivity {

    @Override
    protected void initData() {
        // n_name and n_id come from the intent built in YiPreviousPastActivity.show.
        title(getIntent().getStringExtra("n_name"));
        Map<String, Object> params = TopicFragment.subject(this);
        params.put("n_id", getIntent().getIntExtra("n_id", 0));
        new YiNewBankIntrucesPresenter(this).getData(NewCourseFragment.head(this), params);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiIntroduceBean) {
            YiIntroduceBean.DataBean data = ((YiIntroduceBean) o).getData();
            // Missing data goes to onFaile, so no start button appears.
            if (data == null) {
                onFaile("暂无试卷信息");
                return;
            }
            // For example a total of 50 and a time of 120 give "共 50 题, 限时 120 分钟", followed by
            // one line per type.
            StringBuilder text = new StringBuilder("共 " + data.getTotal() + " 题, 限时 " + data.getTime() + " 分钟");
            if (data.getType_list() != null) {
                for (YiNewChartBean.DataBean type : data.getType_list()) {
                    text.append('\n').append(type.getName()).append(' ').append(type.getNum()).append(" 道");
                }
            }
            info.setText(text);
            // t_dotype 2 gives the title "试卷考试", and "[-1]" asks for all question types.
            action("开始考试", v -> YiNewDoExActivity.start(this, 2, getIntent().getIntExtra("n_id", 0), "[-1]"));
        }
    }
}
