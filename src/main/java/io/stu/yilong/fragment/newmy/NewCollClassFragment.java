/*
 * Lists the courses the user has saved. load requests them with the given header, and
 * YiListUtil.show writes the course names into the inherited list.
 */
package io.stu.yilong.fragment.newmy;

import io.stu.yilong.base.BaseTextListFragment;
import io.stu.yilong.presenter.YiNewMinePresenter.YiNewTopicCollPresenter;
import io.stu.yilong.yibean.yilongnewbean.YiNewCollProBean;
import io.stu.yilong.yibean.yinewcourse.YiNewClassBean;
import io.stu.yilong.yiutil.YiListUtil;

import java.util.Map;

/**
 * 收藏的课程
 */
public class NewCollClassFragment extends BaseTextListFragment {
    @Override
    protected void load(Map<String, Object> head) {
        new YiNewTopicCollPresenter(this).collPro(head);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewCollProBean) {
            // Only the saved-course bean is handled; other replies are ignored here.
            YiListUtil.show(list, (YiNewCollProBean) o, YiNewClassBean.DataBean::getName);
        }
    }
}
