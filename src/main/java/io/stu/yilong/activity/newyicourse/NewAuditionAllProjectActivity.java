/*
 * Lists all projects in a recycler and saves the tapped one as the selected project. The list
 * arrives asynchronously through onScuess and is kept in a field that the click handler indexes by
 * position. A click stores the project's id and name under the STUSELECTPRO and PROSELECTNAME keys
 * and closes the page.
 */
package io.stu.yilong.activity.newyicourse;

import android.widget.TextView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.base.Constants;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewLogPresenter.YiNewLoginPresenter;
import io.stu.yilong.yiadapter.newyicourse.YiNewAllDetailAdapter;
import io.stu.yilong.yibean.yilongnewbean.YiNewInterestBean;
import io.stu.yilong.yibean.yinewcourse.YiNewClassBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;

import java.util.List;

/**
 * 未报名学员的全部项目: 点一个项目去试听它, 也可设为关注
 */
public class NewAuditionAllProjectActivity extends BaseActivity implements Contracts.BaseView {
    private YiNewAllDetailAdapter adapter;
    /**
     * Set only when a YiNewInterestBean arrives; the click handler reads it by position.
     */
    private List<YiNewClassBean.DataBean> list;

    @Override
    public int getActivityLayoutId() {
        return R.layout.new_course_recycler;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.new_title)).setText("全部项目");
        // The adapter starts with no data and is filled by setNewData when the reply comes.
        adapter = new YiNewAllDetailAdapter(null);
        adapter.setOnItemClickListener((a, view, position) -> {
            YiNewClassBean.DataBean item = list.get(position);
            SharedPreferencesUtil.getInstance(this).putSP(Constants.STUSELECTPRO, item.getId());
            SharedPreferencesUtil.getInstance(this).putSP(Constants.PROSELECTNAME, item.getName());
            finish();
        });
        // The activity's content root and the adapter are passed to the shared helper to set up
        // the list.
        NewCourseFragment.recycler(findViewById(android.R.id.content), adapter);
    }

    @Override
    protected void initData() {
        // The reply comes back as a YiNewInterestBean.
        new YiNewLoginPresenter(this).intest();
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewInterestBean) {
            // The same list instance backs both the field and the adapter, so the positions in
            // both match.
            list = ((YiNewInterestBean) o).getData();
            adapter.setNewData(list);
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
