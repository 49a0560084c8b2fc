/*
 * Lists the user's questions. Each row is filled from its BlemBean with the title, the type, the
 * requirements and the asking time as formatted by YiDateUtil.changeYue. The see_img button is
 * shown only when the question has a file name.
 */
package io.stu.yilong.yiadapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.yibean.YiQuestionBean;
import io.stu.yilong.yiutil.YiDateUtil;

import java.util.List;

public class QuesListAdapter extends BaseQuickAdapter<YiQuestionBean.DataBean.ListBean, BaseViewHolder> {


    public QuesListAdapter(int layoutResId, @Nullable List<YiQuestionBean.DataBean.ListBean> data) {
        // layoutResId is ignored; rows always use item_my_question.
        super(R.layout.item_my_question, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, YiQuestionBean.DataBean.ListBean listBean) {
       YiQuestionBean.DataBean.ListBean.BlemBean blem = listBean.getBlem();

        if (blem != null) {
            String blem_at = YiDateUtil.changeYue(listBean.getBlem().getBlem_at()+"");

            helper.setText(R.id.ed_ques_title, blem.getBlem_title()).//试题标题
                    setText(R.id.ques_type, blem.getBlem_title_stye()).//问题类型
                    setText(R.id.ed_desc, blem.getBlem_descs()).//要求
                    setText(R.id.time, "提问时间:" +blem_at);
            // Taps on see_img go to the adapter's child click listener, which tells the caller
            // which question's file to show.
            helper.addOnClickListener(R.id.see_img);
            String source = listBean.getBlem().getBlem_file();
            // A null or empty file name hides the button, so a recycled row never keeps a visible
            // button from an earlier question.
            if (source != null && source.length() > 0 && !source.equals("")) {

                helper.setVisible(R.id.see_img, true);


            } else {
                helper.setVisible(R.id.see_img, false);
            }

        } else {
            // Without a BlemBean every field is blanked and the button hidden, so a recycled row
            // shows nothing from an earlier question.
            helper.setText(R.id.ed_ques_title, "").setText(R.id.ques_type, "").setText(R.id.ed_desc, "").setText(R.id.time, "").setVisible(R.id.see_img, false);
        }
    }


}
