package io.stu.yilong.fragment.question;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMyPresenter.YiAskQuestionPresenter;
import io.stu.yilong.yibean.YiAllQuestionBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
            YiAllQuestionBean bean = (YiAllQuestionBean) o;
            if (bean.getErr() != 0 || bean.getData() == null) {
                YiToastUtil.showText(getContext(), bean.getMsg());
                return;
            }
            List<String> rows = new ArrayList<>();
            for (YiAllQuestionBean.DataBean q : bean.getData()) {
                rows.add("问: " + q.getBlem_title() + "\n答: " + (q.getBlem_answer() == null ? "等待老师解答" : q.getBlem_answer()));
            }
            list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
