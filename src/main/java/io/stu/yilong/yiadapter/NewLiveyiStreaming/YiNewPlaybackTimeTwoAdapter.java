/*
 * Lists live-course rows with a state label, and plays the replay of a finished one. A tap on a
 * row in state 2 asks YiNewCourseTabPresenter.startPlayBack for that row's replay with this
 * adapter as the view, and the YiOpenBackBean reply goes straight to NewCourseFragment.play. Taps
 * on other rows only show the state label as a toast.
 */
package io.stu.yilong.yiadapter.NewLiveyiStreaming;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewCoursePresenter.YiNewCourseTabPresenter;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseTabBean;
import io.stu.yilong.yibean.yinewlive.YiOpenBackBean;
import io.stu.yilong.yiutil.YiDateUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.List;

/**
 * 直播课的行: 已结束的点击后取它的回放来播放
 */
public class YiNewPlaybackTimeTwoAdapter extends BaseQuickAdapter<YiNewCourseTabBean.DataBean, BaseViewHolder> implements Contracts.BaseView {
    /**
     * Indexed by live_states, so that value must be 0, 1 or 2 for both the label and the toast.
     */
    private static final String[] STATES = {"未开始", "直播中", "看回放"};

    public YiNewPlaybackTimeTwoAdapter(List<YiNewCourseTabBean.DataBean> data) {
        super(R.layout.item_new_course, data);
        setOnItemClickListener((adapter, view, position) -> {
            YiNewCourseTabBean.DataBean item = mData.get(position);
            if (item.getLive_states() == 2) {
                // Headers and parameters come from NewCourseFragment helpers, sending the row's id
                // under the key "id".
                new YiNewCourseTabPresenter(this).startPlayBack(NewCourseFragment.head(mContext), NewCourseFragment.par("id", item.getId()));
            } else {
                YiToastUtil.showText(mContext, STATES[item.getLive_states()]);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, YiNewCourseTabBean.DataBean item) {
        // The info line shows the start time formatted by YiDateUtil.changeYue, then the teacher.
        helper.setText(R.id.item_title, item.getTitle())
                .setText(R.id.item_info, YiDateUtil.changeYue(String.valueOf(item.getLive_lat())) + " " + item.getTeacher())
                .setText(R.id.item_btn, STATES[item.getLive_states()]);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiOpenBackBean) {
            NewCourseFragment.play(mContext, ((YiOpenBackBean) o).getData());
        }
    }

    @Override
    public void onFaile(String error) {
        YiToastUtil.showText(BaseApp.mContext, error);
    }
}
