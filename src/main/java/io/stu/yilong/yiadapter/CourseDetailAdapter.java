/*
 * Lists the sections of one course, each labelled with its year and name joined by a space. It
 * only registers clicks on go_study and xia; whoever sets the item-child click listener decides
 * what those buttons do.
 */
package io.stu.yilong.yiadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.yibean.YiCourseDetailBean;

import java.util.List;

/**
 * 一门课的各节: "去学习"(go_study) 打开资源, "讲义"(xia) 打开讲义
 */
public class CourseDetailAdapter extends BaseQuickAdapter<YiCourseDetailBean.DateBean.ListBean, BaseViewHolder> {

    public CourseDetailAdapter(int layoutResId, List<YiCourseDetailBean.DateBean.ListBean> data) {
        super(R.layout.item_course_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YiCourseDetailBean.DateBean.ListBean item) {
        helper.setText(R.id.s_name, item.getS_year() + " " + item.getS_name());
        helper.addOnClickListener(R.id.go_study, R.id.xia);
    }
}
