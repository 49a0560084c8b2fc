/*
 * Reuses the parent's row tap flow of checking the course and then opening its catalogue, changing
 * only the text: title, accumulated time and last study day, with its own button label.
 */
package io.stu.yilong.yiadapter.newyicourse;

import android.app.Activity;

import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.yibean.yinewcourse.YiNewCourseHistoryBean;
import io.stu.yilong.yiutil.YiDateUtil;

/**
 * 学习轨迹的行(每门课的累计时长与最近学习日), 点开同听课记录
 */
public class YiNewCourseCollQuesAdapter extends YiNewCourseHisTwoAdapter {

    /**
     * The parent stores the activity in its shared static field and starts with no data.
     */
    public YiNewCourseCollQuesAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, YiNewCourseHistoryBean.DataBean item) {
        helper.setText(R.id.item_title, item.getTitle())
                .setText(R.id.item_info, "累计 " + YiDateUtil.toTime(item.getTime()) + "，最近 " + item.getDay())
                .setText(R.id.item_btn, "去学习");
    }
}
