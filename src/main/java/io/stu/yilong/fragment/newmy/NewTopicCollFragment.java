package io.stu.yilong.fragment.newmy;

import android.view.View;
import android.widget.ListView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewMinePresenter.YiNewTopicCollPresenter;
import io.stu.yilong.yibean.yilongnewbean.YiNewTopicColl;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiListUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏的题库科目和收藏的题数
 */
public class NewTopicCollFragment extends BaseFragment implements Contracts.BaseView {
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
        new YiNewTopicCollPresenter(this).colltopic(head);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewTopicColl) {
            YiListUtil.show(list, (YiNewTopicColl) o, t -> t.getName() + "  收藏 " + t.getNum() + " 题");
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
