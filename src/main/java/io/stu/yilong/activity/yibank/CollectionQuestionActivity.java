/*
 * Lists the user's bookmarked questions with a "删除" action on each row, built on BaseListActivity.
 * collList fills the list through show, using each item's question text. onAction sends colldelete
 * for that item's t_id, and the YiRegistBean reply goes to onDone.
 */
package io.stu.yilong.activity.yibank;

import io.stu.yilong.base.BaseListActivity;
import io.stu.yilong.base.CollQuesBean;
import io.stu.yilong.presenter.ProjectFragmentPresenter.YiProjectMyPresenter;
import io.stu.yilong.yibean.YiRegistBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏的题目, "删除"取消收藏
 */
public class CollectionQuestionActivity extends BaseListActivity<CollQuesBean.DataBean> {
    private YiProjectMyPresenter yiProjectMyPresenter;

    @Override
    protected String title() {
        return "我的收藏";
    }

    @Override
    protected void initData() {
        yiProjectMyPresenter = new YiProjectMyPresenter(this);
        yiProjectMyPresenter.collList(headers);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof CollQuesBean) {
            // show receives the reply, the action label, and getT_ques as the text to display for
            // each row.
            show((CollQuesBean) o, "删除", CollQuesBean.DataBean::getT_ques);
        } else if (o instanceof YiRegistBean) {
            onDone((YiRegistBean) o);
        }
    }

    @Override
    protected void onAction(CollQuesBean.DataBean item) {
        Map<String, Object> map = new HashMap<>();
        // Only t_id identifies the bookmark to remove; headers comes from the base class.
        map.put("t_id", item.getT_id());
        yiProjectMyPresenter.colldelete(headers, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter that initData created for both the list and delete calls.
        yiProjectMyPresenter.stop();
    }
}
