/*
 * Lists collected lessons. A row tap plays its url with its name through NewCourseFragment.play. A
 * button tap toggles collection: a row marked removed is added again by addColl with sid, name and
 * url, otherwise deleteColl is sent with sid. The tapped row waits in changing until the reply; on
 * err 0 its removed flag flips and the list redraws, so a cancelled row stays visible and can be
 * collected again.
 */
package io.stu.yilong.yiadapter.newyicourse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.ProjectFragmentPresenter.AddLiCoursesPresenter;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.yilongnewbean.YiNewCollListBean;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.List;

/**
 * 收藏的课节: 点击播放, 点按钮取消收藏或重新收藏
 */
public class YiNewCollectCourseListAdapter extends BaseQuickAdapter<YiNewCollListBean.DataBean, BaseViewHolder> implements Contracts.BaseView {
    /**
     * Replaced on every button tap, so a reply always flips the row tapped last.
     */
    private YiNewCollListBean.DataBean changing;                   //正在收藏或取消的课节

    public YiNewCollectCourseListAdapter(List<YiNewCollListBean.DataBean> data) {
        super(R.layout.item_new_course, data);
        setOnItemClickListener((adapter, view, position) ->
                NewCourseFragment.play(mContext, mData.get(position).getUrl(), mData.get(position).getName()));
        setOnItemChildClickListener((adapter, view, position) -> {
            changing = mData.get(position);
            AddLiCoursesPresenter presenter = new AddLiCoursesPresenter(this);
            // The row's removed flag picks the request: add back if removed, delete if still
            // collected.
            if (changing.isRemoved()) {
                presenter.addColl(NewCourseFragment.par("sid", changing.getSid(), "name", changing.getName(), "url", changing.getUrl()),
                        NewCourseFragment.head(mContext));
            } else {
                presenter.deleteColl(NewCourseFragment.par("sid", changing.getSid()), NewCourseFragment.head(mContext));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, YiNewCollListBean.DataBean item) {
        // Both labels follow the removed flag, so flipping it in onScuess is enough to update the
        // row.
        helper.setText(R.id.item_title, item.getName()).setText(R.id.item_info, item.isRemoved() ? "已取消收藏" : "已收藏")
                .setText(R.id.item_btn, item.isRemoved() ? "收藏" : "取消收藏").addOnClickListener(R.id.item_btn);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiRegistBean) {
            YiToastUtil.showText(mContext, ((YiRegistBean) o).getMsg());
            if (((YiRegistBean) o).getErr() == 0) {
                // Flipped only on success, so a failed request leaves the row and its labels as
                // they were.
                changing.setRemoved(!changing.isRemoved());
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFaile(String error) {
        YiToastUtil.showText(BaseApp.mContext, error);
    }
}
