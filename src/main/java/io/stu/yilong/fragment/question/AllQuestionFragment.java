/*
 * Lists all asked questions with their answers. It requests page 1 with the inherited header and
 * renders each one as a two-line question and answer.
 */
package io.stu.yilong.fragment.question;

import io.stu.yilong.base.BaseTextListFragment;
import io.stu.yilong.presenter.YiMyPresenter.YiAskQuestionPresenter;
import io.stu.yilong.yibean.YiAllQuestionBean;
import io.stu.yilong.yiutil.YiListUtil;

import java.util.Map;

/**
 * 全部问题: 大家提过的问题和老师的解答
 */
public class AllQuestionFragment extends BaseTextListFragment {
    @Override
    protected void load(Map<String, Object> head) {
        new YiAskQuestionPresenter(this).allQuestion(1, head);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiAllQuestionBean) {
            // A null answer shows a waiting notice instead of the text null.
            YiListUtil.show(list, (YiAllQuestionBean) o,
                    q -> "问: " + q.getBlem_title() + "\n答: " + (q.getBlem_answer() == null ? "等待老师解答" : q.getBlem_answer()));
        }
    }
}
