/*
 * Lists courses from the listening history. A row tap stores the course in opening and asks
 * YiNewCourseHistoryPresenter.forbidden about its cid. onScuess opens NewCopySowCatalogueActivity
 * with cid and name when the YiForbiddenBean has err 0, otherwise it shows the bean's msg. The
 * activity sits in a static field that hides the base adapter's context field here and in the
 * subclass.
 */
package io.stu.yilong.yiadapter.newyicourse;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.activity.newyicourse.NewCopySowCatalogueActivity;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewCoursePresenter.YiNewCourseHistoryPresenter;
import io.stu.yilong.yibean.yinewcourse.YiForbiddenBean;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseHistoryBean;
import io.stu.yilong.yiutil.YiDateUtil;
import io.stu.yilong.yiutil.YiToastUtil;

/**
 * 听课记录的行: 点开前先问课程是否可用, 可用才打开课程目录. 学习轨迹的 YiNewCourseCollQuesAdapter 沿用它,
 * 所以 mContext 是两者共用的静态字段
 */
public class YiNewCourseHisTwoAdapter extends BaseQuickAdapter<YiNewCourseHistoryBean.DataBean, BaseViewHolder> implements Contracts.BaseView {
    /**
     * Static, so each new instance replaces it for every existing one; requests, toasts and
     * activity starts all use the latest activity.
     */
    public static Activity mContext;
    private YiNewCourseHistoryBean.DataBean opening;                //正在打开的课程

    public YiNewCourseHisTwoAdapter(Activity activity) {
        // Built with no list; items are supplied later through the base adapter.
        super(R.layout.item_new_course, null);
        mContext = activity;
        setOnItemClickListener((adapter, view, position) -> {
            opening = mData.get(position);
            new YiNewCourseHistoryPresenter(this).forbidden(NewCourseFragment.head(mContext), NewCourseFragment.par("cid", opening.getId()));
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, YiNewCourseHistoryBean.DataBean item) {
        helper.setText(R.id.item_title, item.getTitle())
                .setText(R.id.item_info, item.getDay() + " 学习 " + YiDateUtil.toTime(item.getTime()))
                .setText(R.id.item_btn, "继续学习");
    }

    /**
     * The context must be a BaseActivity, otherwise the cast throws ClassCastException.
     */
    public void startLogin(Activity context, String msg) {
        ((BaseActivity) context).startLogin(context, msg);
    }

    @Override
    public void onScuess(Object o) {
        // Replies of any other type are ignored.
        if (o instanceof YiForbiddenBean && ((YiForbiddenBean) o).getErr() == 0) {
            mContext.startActivity(new Intent(mContext, NewCopySowCatalogueActivity.class)
                    .putExtra("cid", opening.getId()).putExtra("name", opening.getTitle()));
        } else if (o instanceof YiForbiddenBean) {
            YiToastUtil.showText(mContext, ((YiForbiddenBean) o).getMsg());
        }
    }

    @Override
    public void onFaile(String error) {
        YiToastUtil.showText(mContext, error);
    }
}
