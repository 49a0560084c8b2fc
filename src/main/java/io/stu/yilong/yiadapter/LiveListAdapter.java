/*
 * Binds each live-class item into the item_live layout: instructor, courseware name, start and end
 * time, an optional type label and a status badge. The status comes from comparing the current
 * time with the start and end times. Each time a row is bound and a status is chosen, that status
 * is also sent to the server through YiLiveDirePresenter, so scrolling or refreshing sends it
 * again. The adapter is the presenter's view, so the reply comes back to onScuess or onFaile.
 */
package io.stu.yilong.yiadapter;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiLivePresenter.YiLiveDirePresenter;
import io.stu.yilong.yibean.YiLiveListBean;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiDateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveListAdapter extends BaseQuickAdapter<YiLiveListBean.DataBean.ListBean, BaseViewHolder> implements Contracts.BaseView {

    private YiLiveDirePresenter yiLiveDirePresenter;

    /**
     * The layoutResId argument is not used; item_live is always the row layout.
     */
    public LiveListAdapter(int layoutResId, List<YiLiveListBean.DataBean.ListBean> data) {
        super(R.layout.item_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YiLiveListBean.DataBean.ListBean bean) {
        YiLiveListBean.DataBean.ListBean.LiClassBean li_class = bean.getLi_class();
        int live_lat = li_class.getLive_lat();
        int live_eat = li_class.getLive_eat();

        // The formatted start and end strings are shown and are also the values passed to
        // timeCompare below.
        String timeStart = YiDateUtil.timedate(live_lat + "");
        String timeEnd = YiDateUtil.timedate(live_eat + "");

        // The else branch clears the text so a recycled row does not keep the previous item's
        // instructor.
        if (!li_class.getLive_instructor().equals("")) {
            helper.setText(R.id.teacher, "讲师 | " + li_class.getLive_instructor());
        } else {
            helper.setText(R.id.teacher, "");
        }

        helper.setText(R.id.s_name, li_class.getLive_courseware())
                .setText(R.id.time, timeStart + " — " + timeEnd);

        YiLiveListBean.DataBean.ListBean.LiTypeBean li_type = bean.getLi_type();
        // The type label is hidden both when there is no type object and when its name is empty.
        if (li_type != null) {
            String live_name = li_type.getLive_name();
            if (!live_name.equals("")) {
                helper.setText(R.id.live_name, live_name).setVisible(R.id.live_name, true);
            } else {
                helper.setVisible(R.id.live_name, false);
            }
        } else {
            helper.setVisible(R.id.live_name, false);
        }

        //当前时间
        String curDate = YiDateUtil.getCurDate();

        // The chain checks not started first (start result 3), then ended (end result 1), then
        // live (start 1 and end 3); any other pair sets no status and sends no update.
        int s = YiDateUtil.timeCompare(curDate, timeStart);
        int e = YiDateUtil.timeCompare(curDate, timeEnd);

        int lid = bean.getLi_class().getLive_id();

        if (s == 3) {
            helper.setText(R.id.zhibo, "未开始")
                    .setTextColor(R.id.zhibo, mContext.getResources().getColor(R.color.live_bule))
                    .setGone(R.id.gif_show, false);
            // The states code sent matches the badge: "1" not started, "2" ended, "0" live.
            getData(lid, "1");
        } else if (e == 1) {
            helper.setText(R.id.zhibo, "已结束")
                    .setTextColor(R.id.zhibo, mContext.getResources().getColor(R.color.live_bule))
                    .setGone(R.id.gif_show, false);
            getData(lid, "2");
        } else if (s == 1 && e == 3) {
            helper.setText(R.id.zhibo, "直播中")
                    .setVisible(R.id.gif_show, true)
                    .setTextColor(R.id.zhibo, mContext.getResources().getColor(R.color.white));

            // gif_show is made visible and given the zbs drawable only in the live branch; the
            // other two branches hide it.
            Glide.with(mContext).load(R.drawable.zbs).into((ImageView) helper.getView(R.id.gif_show));

            getData(lid, "0");
        }
        // Clicks on re_live reach the adapter's child-click listener, not a listener set here.
        helper.addOnClickListener(R.id.re_live);
    }

    /**
     * Builds a new presenter on every call, replacing the field, and sends the live id and states
     * code with the saved token as the Authorization header.
     */
    public void getData(int id, String states) {
        yiLiveDirePresenter = new YiLiveDirePresenter(this);
        String token = SharedPreferencesUtil.getInstance(mContext).getSP("token");

        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("states", states);
        yiLiveDirePresenter.update(map, header);
    }

    @Override
    public void onScuess(Object result) {
        if (result instanceof YiRegistBean) {
            YiRegistBean modify = (YiRegistBean) result;
        }
    }

    @Override
    public void onFaile(String error) {
        // Failures are only logged; the row keeps the status already shown.
        Log.e("tag", "onFaile: " + error);
    }
}
