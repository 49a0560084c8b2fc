/*
 * Lists the signed-in user's own questions and opens a full-screen viewer for a question's
 * attached images. initData sends the saved token as the Authorization header through
 * YiAskQuestionPresenter, which reports back to onScuess or onFaile on this fragment. A good reply
 * replaces rows and the adapter's data together, so the click handler indexes the same list the
 * adapter shows.
 */
package io.stu.yilong.fragment.question;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.R;
import io.stu.yilong.activity.yimy.ShowImageActivity;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMyPresenter.YiAskQuestionPresenter;
import io.stu.yilong.yiadapter.QuesListAdapter;
import io.stu.yilong.yibean.YiQuestionBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的问题: 点"查看图片"全屏看问题所附的图片(逗号分隔的地址)
 */
public class QuestionFragment extends BaseFragment implements Contracts.BaseView {
    private QuesListAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the first reply; onScuess swaps in the
     * server's list.
     */
    private List<YiQuestionBean.DataBean.ListBean> rows = new ArrayList<>();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_question;
    }

    @Override
    protected void initView(View view) {
        RecyclerView recycler = view.findViewById(R.id.question_list);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new QuesListAdapter(R.layout.item_my_question, rows);
        // The clicked row's comma-separated image addresses become separate entries, e.g.
        // "a.jpg,b.jpg" gives ["a.jpg", "b.jpg"]; Arrays.asList is fixed-size, so they are copied
        // into an ArrayList.
        adapter.setOnItemChildClickListener((a, v, position) -> ShowImageActivity.show(getContext(),
                new ArrayList<>(Arrays.asList(rows.get(position).getBlem().getBlem_file().split(","))), 2));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Map<String, Object> head = new HashMap<>();
        head.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        new YiAskQuestionPresenter(this).Question(1, head);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiQuestionBean) {
            YiQuestionBean bean = (YiQuestionBean) o;
            // A non-zero err or a missing data block shows the server message and leaves the
            // current rows on screen.
            if (bean.getErr() != 0 || bean.getData() == null) {
                YiToastUtil.showText(getContext(), bean.getMsg());
                return;
            }
            rows = bean.getData().getList();
            adapter.setNewData(rows);
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
