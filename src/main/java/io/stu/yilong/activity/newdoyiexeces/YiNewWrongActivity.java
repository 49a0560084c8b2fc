/*
 * Shows three fixed wrong-question groups in an expandable list. Only groups of type 2 get
 * chapters from the server, and they are requested one at a time. next() sends a request for the
 * next type-2 group. Each good reply is stored in that group, the list is refreshed, and next()
 * runs again until no groups remain.
 */
package io.stu.yilong.activity.newdoyiexeces;

import android.widget.ExpandableListView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.fragment.newbank.TopicFragment;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.NewQuestionaPresenter.YiNewBankCollPresenter;
import io.stu.yilong.yiadapter.NewWrongAdapter;
import io.stu.yilong.yibean.YiNewWrongBankBean;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 错题本: 每日一练的错题直接做; 章节练习和历年真题的错题按章节展开, 各组的章节逐个请求 (t_elist)
 */
public class YiNewWrongActivity extends BaseActivity implements Contracts.BaseView {
    /**
     * A fixed-size list in display order; only the two groups of type 2 are sent for chapters.
     */
    private final List<YiNewWrongBankBean> groups = Arrays.asList(new YiNewWrongBankBean(1, "每日一练错题"),
            new YiNewWrongBankBean(2, "章节练习错题"), new YiNewWrongBankBean(2, "历年真题错题"));
    private YiNewBankCollPresenter presenter;
    private NewWrongAdapter adapter;
    //正在请求章节的分组
    private int loading = -1;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_wrong;
    }

    @Override
    protected void initView() {
        ExpandableListView list = findViewById(R.id.wrong_list);
        adapter = new NewWrongAdapter(groups, this, list);
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter = new YiNewBankCollPresenter(this);
        next();
    }

    //请求下一个可展开分组的章节
    private void next() {
        // Starting from -1: 0 is type 1 and skipped, 1 is sent with e_type 1, and after its reply
        // 2 is sent with e_type 2. Then 3 ends the loop.
        while (++loading < groups.size()) {
            if (groups.get(loading).getType() == 2) {
                Map<String, Object> params = TopicFragment.subject(this);
                // e_type is the group's position in the list.
                params.put("e_type", loading);
                presenter.getErrList(NewCourseFragment.head(this), params);
                return;
            }
        }
    }

    @Override
    public void onScuess(Object o) {
        // A nonzero err or another result type does not call next(), so later groups are never
        // requested.
        if (o instanceof YiNewWrongBankBean && ((YiNewWrongBankBean) o).getErr() == 0) {
            groups.get(loading).setData(((YiNewWrongBankBean) o).getData());
            adapter.notifyDataSetChanged();
            next();
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
