/*
 * Lists the resources of one lesson by name. It only registers clicks on ready_study and
 * cancel_coll; whoever sets the item-child click listener decides what those buttons do.
 */
package io.stu.yilong.yiadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.yibean.YiCourseResoureBean;

import java.util.List;

/**
 * 一节课的资源: "播放"(ready_study), "收藏"(cancel_coll)
 */
public class CourseResouceAdapter extends BaseQuickAdapter<YiCourseResoureBean.DateBean.ListBean, BaseViewHolder> {

    public CourseResouceAdapter(int layoutResId, List<YiCourseResoureBean.DateBean.ListBean> data) {
        super(R.layout.item_course_resource, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YiCourseResoureBean.DateBean.ListBean item) {
        helper.setText(R.id.s_name, item.getS_name());
        helper.addOnClickListener(R.id.ready_study, R.id.cancel_coll);
    }
}
