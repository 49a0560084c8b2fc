package io.stu.yilong.yiadapter;

// SKELETON: placeholder until its issue writes it
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.yibean.YiCourseDetailBean;

import java.util.List;

public class CourseDetailAdapter extends BaseQuickAdapter<YiCourseDetailBean.DateBean.ListBean, BaseViewHolder> {
    public CourseDetailAdapter(int layoutResId, List<YiCourseDetailBean.DateBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YiCourseDetailBean.DateBean.ListBean item) {
    }
}
