/*
 * Lists each subject by its k_name in the item_course layout; the layoutResId argument is ignored.
 * Clicks on the study button are reported through the adapter's child-click listener, where the
 * handler can look up the subject by position.
 */
package io.stu.yilong.yiadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.yibean.YiCourseBean;

import java.util.List;

public class MyCourseAdapter extends BaseQuickAdapter<YiCourseBean.InfoBean.SubjectBean, BaseViewHolder> {

    public MyCourseAdapter(int layoutResId, List<YiCourseBean.InfoBean.SubjectBean> data) {
        super(R.layout.item_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YiCourseBean.InfoBean.SubjectBean item) {
        helper.setText(R.id.k_name, item.getK_name());

        helper.addOnClickListener(R.id.study);
    }
}
