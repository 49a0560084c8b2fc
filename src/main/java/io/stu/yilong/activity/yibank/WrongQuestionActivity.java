/*
 * Reuses the exercise-record screen: the inherited initData requests the same first page of
 * records, and the inherited show fills the list. This screen keeps only records with fewer right
 * answers than questions, and a tap opens the wrong-answer parsing for that record.
 */
package io.stu.yilong.activity.yibank;

import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.stu.yilong.R;
import io.stu.yilong.activity.yicourse.ExerciseRecodeActivity;
import io.stu.yilong.yibean.YiExamListBean;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题本: 有错题的练习记录, 点开看这次的错题解析
 */
public class WrongQuestionActivity extends ExerciseRecodeActivity {

    /**
     * Only the title changes; the base initView does nothing else, so nothing is lost.
     */
    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("错题本");
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiExamListBean) {
            YiExamListBean bean = (YiExamListBean) o;
            // A server error shows its message and nothing is listed.
            if (bean.getErr() != 0) {
                YiToastUtil.showText(this, bean.getMsg());
                return;
            }
            List<YiExamListBean.DataBean> wrong = new ArrayList<>();
            if (bean.getData() != null) {
                for (YiExamListBean.DataBean item : bean.getData()) {
                    // A record with 8 right of 10 is kept; one with 10 of 10 is dropped.
                    if (item.getE_right() < item.getE_total()) {
                        wrong.add(item);
                    }
                }
            }
            // When no record has wrong answers, the list is left unset and no toast appears,
            // unlike the base screen's empty message.
            if (wrong.isEmpty()) {
                return;
            }
            BaseQuickAdapter<YiExamListBean.DataBean, BaseViewHolder> adapter = new BaseQuickAdapter<YiExamListBean.DataBean, BaseViewHolder>(android.R.layout.simple_list_item_2, wrong) {
                @Override
                protected void convert(BaseViewHolder helper, YiExamListBean.DataBean item) {
                    helper.setText(android.R.id.text1, item.getE_title());
                    // The subtitle shows the wrong count as total minus right: 10 - 8 gives "错 2
                    // 题".
                    helper.setText(android.R.id.text2, item.getE_at() + "  错 " + (item.getE_total() - item.getE_right()) + " 题");
                }
            };
            adapter.setOnItemClickListener((a, view, position) -> {
                Intent intent = new Intent(this, CheckErrorParsingActivity.class);
                // Only e_id and title are passed, with no answers or rights arrays, unlike the
                // base screen's tap.
                intent.putExtra("e_id", wrong.get(position).getE_id() + "");
                intent.putExtra("title", wrong.get(position).getE_title());
                startActivity(intent);
            });
            show(adapter);
        }
    }
}
