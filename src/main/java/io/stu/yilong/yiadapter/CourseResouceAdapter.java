package io.stu.yilong.yiadapter;

// SKELETON: placeholder until its issue writes it
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.yibean.YiCourseResoureBean;

import java.util.List;

public class CourseResouceAdapter extends BaseQuickAdapter<YiCourseResoureBean.DateBean.ListBean, BaseViewHolder> {
    public CourseResouceAdapter(int layoutResId, List<YiCourseResoureBean.DateBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YiCourseResoureBean.DateBean.ListBean item) {
    }
}
