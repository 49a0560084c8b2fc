/*
 * Loads the student's past feedback with the auth header. Each entry is shown as its formatted
 * time, its content and its reply, one entry per row.
 */
package io.stu.yilong.activity.yinewmy;


import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewMinePresenter.YiNewFeedPresenter;
import io.stu.yilong.yibean.YiNewFeedListBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiDateUtil;
import io.stu.yilong.yiutil.YiListUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的反馈和回复
 */
public class YiNewFeedListActivity extends BaseActivity implements Contracts.BaseView {

    @Override
    public int getActivityLayoutId() {
        return R.layout.my_list;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        Map<String, Object> head = new HashMap<>();
        head.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        new YiNewFeedPresenter(this).getFeed(head);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewFeedListBean) {
            // The numeric time is turned into a string before it is formatted. A null reply shows
            // 暂无回复; any other reply, even an empty one, is shown as it is.
            YiListUtil.show(findViewById(R.id.list), (YiNewFeedListBean) o,
                    f -> YiDateUtil.timedate(f.getTime() + "") + "\n" + f.getContent() + "\n回复: "
                            + (f.getReply() == null ? "暂无回复" : f.getReply()));
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
