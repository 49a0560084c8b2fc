package io.stu.yilong.fragment.newmy;

import android.view.View;
import android.widget.ListView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewMinePresenter.YiNewTopicCollPresenter;
import io.stu.yilong.yibean.yilongnewbean.YiNewCollProBean;
import io.stu.yilong.yibean.yinewcourse.YiNewClassBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiListUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏的课程
 */
public class NewCollClassFragment extends BaseFragment implements Contracts.BaseView {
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
        new YiNewTopicCollPresenter(this).collPro(head);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewCollProBean) {
            YiListUtil.show(list, (YiNewCollProBean) o, YiNewClassBean.DataBean::getName);
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
