/*
 * Lists the question-bank subjects the user saved, rendered by YiListUtil.show into the inherited
 * list. Example: a subject Math with 8 saved questions reads Math  收藏 8 题.
 */
package io.stu.yilong.fragment.newmy;

import io.stu.yilong.base.BaseTextListFragment;
import io.stu.yilong.presenter.YiNewMinePresenter.YiNewTopicCollPresenter;
import io.stu.yilong.yibean.yilongnewbean.YiNewTopicColl;
import io.stu.yilong.yiutil.YiListUtil;

import java.util.Map;

/**
 * 收藏的题库科目和收藏的题数
 */
public class NewTopicCollFragment extends BaseTextListFragment {
    @Override
    protected void load(Map<String, Object> head) {
        new YiNewTopicCollPresenter(this).colltopic(head);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewTopicColl) {
            YiListUtil.show(list, (YiNewTopicColl) o, t -> t.getName() + "  收藏 " + t.getNum() + " 题");
        }
    }
}
