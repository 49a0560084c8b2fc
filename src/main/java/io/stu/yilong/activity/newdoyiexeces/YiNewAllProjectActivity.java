/*
 * Lists the projects, each with its subjects, in the shared list page. Tapping a subject saves its
 * s_id and name as "new_sid" and "new_name" in preferences, then closes the page. The request goes
 * through presenter(), which a subclass can override.
 */
package io.stu.yilong.activity.newdoyiexeces;

import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.NewQuestionaPresenter.YiNewBankQuestionPresenter;
import io.stu.yilong.yiadapter.NewBuyAdapter;
import io.stu.yilong.yibean.YiNewProjectBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;

import java.util.List;

/**
 * 全部项目: 按学段列出科目标签, 点选的科目存为当前科目 (new_sid, new_name) 后返回题库页
 */
public class YiNewAllProjectActivity extends YiNewListActivity {

    @Override
    protected void initData() {
        title("全部项目");
        presenter().getFirst(NewCourseFragment.head(this));
    }

    /**
     * The request is made through this method, so a subclass can supply its own presenter.
     */
    protected YiNewBankQuestionPresenter presenter() {
        return new YiNewBankQuestionPresenter(this);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewProjectBean) {
            YiNewProjectBean.DataBean data = ((YiNewProjectBean) o).getData();
            // A missing data object or project list is reported through onFaile, and no adapter is
            // set.
            if (data == null || data.getTproj_list() == null) {
                onFaile("暂无项目");
                return;
            }
            List<YiNewProjectBean.DataBean.TprojListBean> projects = data.getTproj_list();
            NewBuyAdapter adapter = new NewBuyAdapter(projects, this);
            adapter.setOnItemClickListener((row, pos, name) -> {
                SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(this);
                // row picks the project and pos the subject within it, so both must be valid
                // indexes into the adapter's lists.
                sp.putSP("new_sid", projects.get(row).getSubject_list().get(pos).getS_id());
                sp.putSP("new_name", name);
                // Closing right after saving returns to the calling page with the new subject
                // stored.
                finish();
            });
            recycler.setAdapter(adapter);
        }
    }
}
