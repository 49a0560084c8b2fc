/*
 * Lists replays as course rows and plays the tapped one through NewCourseFragment.play with its
 * video id and title. As a presenter view it replaces all rows with a YiOpenBackBean reply's data,
 * and shows any error as a toast using the application-wide context.
 */
package io.stu.yilong.yiadapter.NewLiveyiStreaming;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseTabBean;
import io.stu.yilong.yibean.yinewlive.YiOpenBackBean;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.List;

/**
 * 回放列表的行, 点击播放; 行由 YiNewCourseTabPresenter.startPlayBack 交给本适配器
 */
public class YiNewOpenBackTwoAdapter extends BaseQuickAdapter<YiNewCourseTabBean.DataBean, BaseViewHolder> implements Contracts.BaseView {

    public YiNewOpenBackTwoAdapter(List<YiNewCourseTabBean.DataBean> data) {
        super(R.layout.item_new_course, data);
        setOnItemClickListener((adapter, view, position) ->
                NewCourseFragment.play(mContext, mData.get(position).getVideo_id(), mData.get(position).getTitle()));
    }

    @Override
    protected void convert(BaseViewHolder helper, YiNewCourseTabBean.DataBean item) {
        // The info line joins a replay label with the teacher, and the button always reads 观看.
        helper.setText(R.id.item_title, item.getTitle()).setText(R.id.item_info, "回放 · " + item.getTeacher())
                .setText(R.id.item_btn, "观看");
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiOpenBackBean) {
            setNewData(((YiOpenBackBean) o).getData());
        }
    }

    @Override
    public void onFaile(String error) {
        YiToastUtil.showText(BaseApp.mContext, error);
    }
}
