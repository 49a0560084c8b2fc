/*
 * Public-class variant of YiNewLiveTwoAdapter that only changes what happens when a
 * not-yet-started row is tapped.
 */
package io.stu.yilong.yiadapter.NewLiveyiStreaming;

import android.app.Activity;

import io.stu.yilong.presenter.YiLivePresenter.YiLiveDirePresenter;
import io.stu.yilong.yibean.yinewlive.YiNewLiveStreamBean.DataBean.ListBean;

import java.util.List;
import java.util.Map;

/**
 * 公开课行: 与直播行相同, 只是预约后不能取消
 */
public class YiNewLiveOpenTwoAdapter extends YiNewLiveTwoAdapter {

    public YiNewLiveOpenTwoAdapter(List<ListBean> data, Activity activity) {
        super(data, activity);
    }

    @Override
    protected YiLiveDirePresenter presenter() {
        return new YiLiveDirePresenter(this);
    }

    @Override
    protected void order(ListBean live, Map<String, Object> par) {
        // Only an unbooked row is booked; tapping a booked one sends nothing, so the booking
        // cannot be cancelled here.
        if (live.getIs_order() == 0) {
            presenter().to_Order(head, par);
        }
    }
}
