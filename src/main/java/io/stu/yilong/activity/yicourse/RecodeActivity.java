/*
 * Lists favourite course resources through BaseListActivity. RecodeCoursePresenter fetches them
 * with the base headers and no paging values. Rows show the name with a "取消收藏" action, and a
 * YiRegistBean reply to the cancel call goes to onDone. Opening a row plays its url in
 * YiSpeedPlayActivity.
 */
package io.stu.yilong.activity.yicourse;

import io.stu.yilong.activity.yivideo.YiSpeedPlayActivity;
import io.stu.yilong.base.BaseListActivity;
import io.stu.yilong.presenter.ProjectFragmentPresenter.RecodeCoursePresenter;
import io.stu.yilong.yibean.YiRecodeCourseBean;
import io.stu.yilong.yibean.YiRegistBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 学习记录: 收藏的课程资源, 点一行播放, "取消收藏"取消
 */
public class RecodeActivity extends BaseListActivity<YiRecodeCourseBean.DataBean> {
    private RecodeCoursePresenter recodeCoursePresenter;

    @Override
    protected String title() {
        return "学习记录";
    }

    @Override
    protected void initData() {
        recodeCoursePresenter = new RecodeCoursePresenter(this);
        // No page or count is sent, unlike the other record lists.
        recodeCoursePresenter.recodeCourse(headers);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiRecodeCourseBean) {
            show((YiRecodeCourseBean) o, "取消收藏", YiRecodeCourseBean.DataBean::getName);
        } else if (o instanceof YiRegistBean) {
            onDone((YiRegistBean) o);
        }
    }

    @Override
    protected void onOpen(YiRecodeCourseBean.DataBean item) {
        // sid is passed as a string through concatenation with "".
        YiSpeedPlayActivity.start(this, item.getUrl(), item.getName(), "" + item.getSid());
    }

    @Override
    protected void onAction(YiRecodeCourseBean.DataBean item) {
        Map<String, Object> map = new HashMap<>();
        // The favourite is cancelled by co_id, passed after the headers in this presenter's call.
        map.put("co_id", item.getCo_id());
        recodeCoursePresenter.cancelCourse(headers, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recodeCoursePresenter.stop();
    }
}
