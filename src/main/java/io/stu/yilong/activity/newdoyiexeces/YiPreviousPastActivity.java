/*
 * Lists the current subject's past papers, and tapping one opens its introduction page with the
 * paper's id and name. show() is static so another list can reuse the same adapter and click
 * handling. A failure whose message is a minus sign followed by digits sends the user to log in;
 * any other failure goes to netError.
 */
package io.stu.yilong.activity.newdoyiexeces;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.fragment.newbank.TopicFragment;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.NewQuestionaPresenter.YiNewBanPreviPastPresenter;
import io.stu.yilong.yiadapter.PreviousPastAdapter;
import io.stu.yilong.yibean.YiPreviousPastBean;

import java.util.List;

/**
 * 历年真题: 当前科目的试卷, 点开看试卷介绍
 */
public class YiPreviousPastActivity extends YiNewListActivity {

    /** 列出试卷, 点一份打开它的介绍 */
    public static void show(RecyclerView list, List<YiPreviousPastBean.DataBean.TpListBean> papers) {
        // The click looks up papers by position, so the same list must back the adapter.
        PreviousPastAdapter adapter = new PreviousPastAdapter(papers, list.getContext());
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(list.getContext(), YiPaperIntroduceActivity.class);
            // YiPaperIntroduceActivity reads these two extras.
            intent.putExtra("n_id", papers.get(position).getN_id());
            intent.putExtra("n_name", papers.get(position).getN_name());
            list.getContext().startActivity(intent);
        });
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        title("历年真题");
        new YiNewBanPreviPastPresenter(this).getData(NewCourseFragment.head(this), TopicFragment.subject(this));
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiPreviousPastBean) {
            YiPreviousPastBean.DataBean data = ((YiPreviousPastBean) o).getData();
            // A missing data object or paper list is reported through onFaile.
            if (data == null || data.getTp_list() == null) {
                onFaile("暂无试卷");
                return;
            }
            show(recycler, data.getTp_list());
        }
    }

    @Override
    public void onFaile(String error) {
        //登录失效时 presenter 报负的 error_code
        if (error != null && error.matches("-\\d+")) {
            startLogin(this, "登录已失效, 请重新登录");
        } else {
            super.onFaile(error);
        }
    }
}
