/*
 * Lists upcoming live sessions with a booking button on each row. A button tap sends an order
 * request through YiLiveDirePresenter with this adapter as its view, and the reply comes back in
 * onScuess. The tapped item is held in ordering until that reply; on err 0 its is_order becomes 1
 * and the list redraws, so the button shows the booked label.
 */
package io.stu.yilong.yiadapter.newyicourse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiLivePresenter.YiLiveDirePresenter;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseTabBean;
import io.stu.yilong.yiutil.YiDateUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.List;

/**
 * 直播预告的行, 点 "预约" 预约这场直播
 */
public class NewLiveStreamAdapter extends BaseQuickAdapter<YiNewCourseTabBean.DataBean, BaseViewHolder> implements Contracts.BaseView {
    /**
     * Replaced on every button tap, so a reply always updates the row tapped last.
     */
    private YiNewCourseTabBean.DataBean ordering;               //正在预约的直播

    public NewLiveStreamAdapter(List<YiNewCourseTabBean.DataBean> data) {
        super(R.layout.item_new_course, data);
        setOnItemChildClickListener((adapter, view, position) -> {
            ordering = mData.get(position);
            // Rows already booked (is_order 1) send no request.
            if (ordering.getIs_order() != 1) {
                new YiLiveDirePresenter(this).to_Order(NewCourseFragment.head(mContext), NewCourseFragment.par("id", ordering.getId()));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, YiNewCourseTabBean.DataBean item) {
        // The item_btn view is registered here so the child click listener above receives its
        // taps.
        helper.setText(R.id.item_title, item.getTitle())
                .setText(R.id.item_info, YiDateUtil.changeYue(String.valueOf(item.getLive_lat())) + " " + item.getTeacher())
                .setText(R.id.item_btn, item.getIs_order() == 1 ? "已预约" : "预约")
                .addOnClickListener(R.id.item_btn);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiRegistBean) {
            YiToastUtil.showText(mContext, ((YiRegistBean) o).getMsg());
            // The message is shown for every reply; the row changes only when err is 0.
            if (((YiRegistBean) o).getErr() == 0) {
                ordering.setIs_order(1);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFaile(String error) {
        // Uses the application context rather than the adapter's.
        YiToastUtil.showText(BaseApp.mContext, error);
    }
}
