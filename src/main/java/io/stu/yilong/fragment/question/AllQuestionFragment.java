package io.stu.yilong.fragment.question;

import android.view.View;
import android.widget.ListView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMyPresenter.YiAskQuestionPresenter;
import io.stu.yilong.yibean.YiAllQuestionBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiListUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 全部问题: 大家提过的问题和老师的解答
 */
public class AllQuestionFragment extends BaseFragment implements Contracts.BaseView {
    private ListView list;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.my_list;
    }

    @Override
    protected void initView(View view) {
        list = view.findViewById(R.id.list);
    }

    @Override
    protected void initData() {
        Map<String, Object> head = new HashMap<>();
        head.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        new YiAskQuestionPresenter(this).allQuestion(1, head);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiAllQuestionBean) {
            YiListUtil.show(list, (YiAllQuestionBean) o,
                    q -> "问: " + q.getBlem_title() + "\n答: " + (q.getBlem_answer() == null ? "等待老师解答" : q.getBlem_answer()));
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
