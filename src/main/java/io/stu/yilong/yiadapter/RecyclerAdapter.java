/*
 * Subject groups with sub rows; a sub-row tap opens SubjectPracticeActivity for that subject, with
 * type telling which sub row was chosen.
 */
package io.stu.yilong.yiadapter;

import android.content.Context;
import android.content.Intent;

import io.stu.yilong.activity.yibank.SubjectPracticeActivity;
import io.stu.yilong.yibean.YiCourseBean;

import java.util.List;

/**
 * 题库科目: 组是科目, 子行 "历年真题"/"章节练习" 打开该科目对应的页
 */
public class RecyclerAdapter extends SecondaryListAdapter<String, String> {
    private Context context;
    private List<YiCourseBean.InfoBean.SubjectBean> sid;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    /** 与 setData 的组一一对应 */
    public void setSid(List<YiCourseBean.InfoBean.SubjectBean> sid) {
        this.sid = sid;
    }

    @Override
    protected void onSubItemClick(int group, int sub) {
        Intent intent = new Intent(context, SubjectPracticeActivity.class);
        intent.putExtra("sid", sid.get(group).getK_id() + "");
        intent.putExtra("kname", sid.get(group).getK_name());
        intent.putExtra("type", sub);
        context.startActivity(intent);
    }
}
