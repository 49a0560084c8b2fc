/*
 * Rows for live sessions whose single button changes with time: book or cancel before the start,
 * then enter the live room, then watch the replay. A tap stores the row in live and either books
 * through order or asks YiLiveDirePresenter for the student's details; replies come back to
 * onScuess on this adapter. Booking replies flip the stored row's booking flag, while a student
 * reply starts a DWLive login that opens LivePlayActivity once it succeeds. Because live holds
 * only the last tapped row, each reply acts on whichever row was tapped most recently.
 */
package io.stu.yilong.yiadapter.NewLiveyiStreaming;

import android.app.Activity;
import android.content.Intent;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiLivePresenter.YiLiveDirePresenter;
import io.stu.yilong.yibean.YiMyPersonalBean;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.yinewlive.YiNewLiveStreamBean.DataBean.ListBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiDateUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播行: 未开始的可预约、取消预约, 开始后进入直播间, 结束后进入回放
 */
public class YiNewLiveTwoAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> implements Contracts.BaseView {
    private final Activity activity;
    /**
     * Built once from the saved token and sent as the Authorization header with every request this
     * adapter makes.
     */
    protected final Map<String, Object> head = new HashMap<>();
    //正在预约或进入的直播
    private ListBean live;

    public YiNewLiveTwoAdapter(List<ListBean> data, Activity activity) {
        super(R.layout.item_new_live_two, data);
        this.activity = activity;
        head.put("Authorization", SharedPreferencesUtil.getInstance(activity).getSP("token"));
        setOnItemChildClickListener((adapter, view, position) -> {
            live = mData.get(position);
            // states is recomputed at tap time, so the action matches the current time even if the
            // label was drawn earlier.
            if (states(live) == 0) {
                Map<String, Object> par = new HashMap<>();
                par.put("live_id", live.getLive_id());
                order(live, par);
            } else {
                //先取学员信息, 回来后登录直播间
                presenter().postCode(head);
            }
        });
    }

    /**
     * A new presenter is made per request; subclasses override this and order to change the
     * behaviour.
     */
    protected YiLiveDirePresenter presenter() {
        return new YiLiveDirePresenter(this);
    }

    protected void order(ListBean live, Map<String, Object> par) {
        // is_order 1 means booked, so the tap cancels; any other value books.
        if (live.getIs_order() == 1) {
            presenter().closeLive(head, par);
        } else {
            presenter().to_Order(head, par);
        }
    }

    /**
     * 0 未开始, 1 直播中, 2 已结束, 与直播页的 states 相同
     */
    private static int states(ListBean live) {
        // Compares the current time in seconds with live_lat and live_eat; e.g. with live_lat
        // 1000, live_eat 4600 and now 2000 the result is 1.
        long now = System.currentTimeMillis() / 1000;
        return now < live.getLive_lat() ? 0 : now < live.getLive_eat() ? 1 : 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        // The array is indexed by states, so slot 0 also shows whether the row is already booked.
        String[] labels = {item.getIs_order() == 1 ? "已预约" : "预约", "进入直播", "观看回放"};
        helper.setText(R.id.live_name, item.getLive_name())
                .setText(R.id.time, YiDateUtil.changeYue(item.getLive_lat() + "") + " — " + YiDateUtil.changeYue(item.getLive_eat() + ""))
                .setText(R.id.teacher, "讲师 | " + item.getLive_instructor())
                .setText(R.id.zhibo, labels[states(item)])
                .addOnClickListener(R.id.zhibo);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiMyPersonalBean) {
            List<YiMyPersonalBean.ListBean> list = ((YiMyPersonalBean) o).getList();
            if (((YiMyPersonalBean) o).getErr() == 0 && list != null && list.size() > 0) {
                // The last entry of the list is used when the server returns more than one.
                enter(list.get(list.size() - 1));
            }
        } else if (o instanceof YiRegistBean) {
            YiRegistBean bean = (YiRegistBean) o;
            YiToastUtil.showText(activity, bean.getMsg());
            if (bean.getErr() == 0) {
                // Turns 1 into 0 and 0 into 1, matching a successful cancel or booking, then
                // redraws so the label updates.
                live.setIs_order(1 - live.getIs_order());
                notifyDataSetChanged();
            }
        }
    }

    private void enter(YiMyPersonalBean.ListBean stu) {
        LoginInfo loginInfo = new LoginInfo();
        // Room and user ids come from the session row; the viewer is named by the student's phone.
        loginInfo.setRoomId(live.getLive_roomid());
        loginInfo.setUserId(live.getLive_userid());
        loginInfo.setViewerName(stu.getStu_phone());
        Intent intent = new Intent(activity, LivePlayActivity.class);
        intent.putExtra("headurl", "http://" + stu.getStu_file());
        intent.putExtra("name", live.getLive_instructor());
        intent.putExtra("class_type", SharedPreferencesUtil.getInstance(activity).getSP("class_type"));
        intent.putExtra("states", states(live));
        // The intent is prepared before login and only started from onLogin, so the live screen
        // opens only after the login succeeds.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                activity.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                // The error toast is posted through runOnUiThread.
                activity.runOnUiThread(() -> YiToastUtil.showText(activity, e.getLocalizedMessage()));
            }
        }, loginInfo);
        // startLogin follows setDWLiveLoginParams, which supplies both the room details and the
        // callbacks.
        DWLive.getInstance().startLogin();
    }

    @Override
    public void onFaile(String error) {
        YiToastUtil.showText(activity, error);
    }
}
