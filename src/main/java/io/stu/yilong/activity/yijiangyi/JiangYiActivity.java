/*
 * Lists the handouts for the sid extra, fetched by YiJiangYiPresenter with page 1 and the base
 * headers. Rows show h_name with a "删除" action. The delete sends h_id through deletelisten, and
 * the YiRegistBean reply goes to onDone.
 */
package io.stu.yilong.activity.yijiangyi;

import io.stu.yilong.base.BaseListActivity;
import io.stu.yilong.presenter.ProjectFragmentPresenter.YiJiangYiPresenter;
import io.stu.yilong.yibean.YiHandOutBean;
import io.stu.yilong.yibean.YiRegistBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放页的讲义 (extra "sid"), "删除"去掉一条
 */
public class JiangYiActivity extends BaseListActivity<YiHandOutBean.DataBean> {
    private YiJiangYiPresenter yiJiangYiPresenter;

    @Override
    protected String title() {
        return "讲义";
    }

    @Override
    protected void initData() {
        yiJiangYiPresenter = new YiJiangYiPresenter(this);
        // A missing sid extra passes null to the request.
        yiJiangYiPresenter.handouts(1, getIntent().getStringExtra("sid"), headers);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiHandOutBean) {
            show((YiHandOutBean) o, "删除", YiHandOutBean.DataBean::getH_name);
        } else if (o instanceof YiRegistBean) {
            onDone((YiRegistBean) o);
        }
    }

    @Override
    protected void onAction(YiHandOutBean.DataBean item) {
        Map<String, Object> map = new HashMap<>();
        // The handout's h_id is sent under the key r_id.
        map.put("r_id", item.getH_id());
        yiJiangYiPresenter.deletelisten(map, headers);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is made in initData, which must run before onDestroy.
        yiJiangYiPresenter.stop();
    }
}
