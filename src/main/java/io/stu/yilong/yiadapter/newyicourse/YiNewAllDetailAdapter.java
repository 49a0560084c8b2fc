/*
 * Lists all projects with a follow button on each. Followed ids are kept as one comma-separated
 * string under "inte_pid" in SharedPreferencesUtil. A tap builds the new string with the row id
 * appended and sends it through up_like_pid; only an err 0 reply stores it and redraws, and
 * convert reads the stored string again for each row to pick the label.
 */
package io.stu.yilong.yiadapter.newyicourse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewLogPresenter.YiNewLoginPresenter;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yibean.yinewcourse.YiNewClassBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.List;

/**
 * 全部项目的行: 点 "设为关注" 把它加入感兴趣的项目(inte_pid)
 */
public class YiNewAllDetailAdapter extends BaseQuickAdapter<YiNewClassBean.DataBean, BaseViewHolder> implements Contracts.BaseView {
    /**
     * New id list waiting for the server reply, read in onScuess.
     */
    private String likePid;

    public YiNewAllDetailAdapter(List<YiNewClassBean.DataBean> data) {
        super(R.layout.item_new_course, data);
        setOnItemChildClickListener((adapter, view, position) -> {
            String pids = SharedPreferencesUtil.getInstance(mContext).getSP("inte_pid");
            // Stored "3,7" and tapped id 9 give "3,7,9"; an empty store gives "9".
            likePid = (pids.isEmpty() ? "" : pids + ",") + mData.get(position).getId();
            new YiNewLoginPresenter(this).up_like_pid(NewCourseFragment.head(mContext), NewCourseFragment.par("like_pid", likePid));
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, YiNewClassBean.DataBean item) {
        // Both sides are wrapped in commas so only whole ids match: for stored "12,7", ",12,7,"
        // contains ",7," but not ",2,".
        boolean liked = ("," + SharedPreferencesUtil.getInstance(mContext).getSP("inte_pid") + ",").contains("," + item.getId() + ",");
        helper.setText(R.id.item_title, item.getName()).setText(R.id.item_info, item.getNum() + " 门课程")
                .setText(R.id.item_btn, liked ? "已关注" : "设为关注").addOnClickListener(R.id.item_btn);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiRegistBean) {
            YiToastUtil.showText(mContext, ((YiRegistBean) o).getMsg());
            if (((YiRegistBean) o).getErr() == 0) {
                // The store is written only after the server accepts, so a failed request leaves
                // the old list.
                SharedPreferencesUtil.getInstance(mContext).putSP("inte_pid", likePid);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFaile(String error) {
        YiToastUtil.showText(BaseApp.mContext, error);
    }
}
