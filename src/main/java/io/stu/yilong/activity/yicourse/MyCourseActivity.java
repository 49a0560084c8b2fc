/*
 * Lists listening records through BaseListActivity. initData asks YiCourseActivityPresenter for
 * page 1 with 15 records, using the base headers. A YiListenerCourseBean reply is shown with
 * s_name as row text and "删除" as the action label. A YiRegistBean reply, from the delete call,
 * goes to onDone. Opening a row plays r_url in YiSpeedPlayActivity.
 */
package io.stu.yilong.activity.yicourse;

import io.stu.yilong.activity.yivideo.YiSpeedPlayActivity;
import io.stu.yilong.base.BaseListActivity;
import io.stu.yilong.presenter.ProjectFragmentPresenter.YiCourseActivityPresenter;
import io.stu.yilong.yibean.YiListenerCourseBean;
import io.stu.yilong.yibean.YiRegistBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 听课记录: 点一行接着听, "删除"删掉这条记录
 */
public class MyCourseActivity extends BaseListActivity<YiListenerCourseBean.DataBean> {
    private YiCourseActivityPresenter yiCourseActivityPresenter;

    @Override
    protected String title() {
        return "听课记录";
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("count", 15);
        yiCourseActivityPresenter = new YiCourseActivityPresenter(this);
        // headers is inherited from BaseListActivity and carries the request headers.
        yiCourseActivityPresenter.listenerCourse(map, headers);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiListenerCourseBean) {
            show((YiListenerCourseBean) o, "删除", YiListenerCourseBean.DataBean::getS_name);
        } else if (o instanceof YiRegistBean) {
            // Only a YiRegistBean reply is treated as the delete result; other reply types are
            // ignored.
            onDone((YiRegistBean) o);
        }
    }

    @Override
    protected void onOpen(YiListenerCourseBean.DataBean item) {
        // s_id is passed as a string through concatenation with "".
        YiSpeedPlayActivity.start(this, item.getR_url(), item.getS_name(), "" + item.getS_id());
    }

    @Override
    protected void onAction(YiListenerCourseBean.DataBean item) {
        Map<String, Object> map = new HashMap<>();
        // The record is deleted by its r_id.
        map.put("r_id", item.getR_id());
        yiCourseActivityPresenter.deletelisten(map, headers);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only after initData, which onDestroy relies on.
        yiCourseActivityPresenter.stop();
    }
}
