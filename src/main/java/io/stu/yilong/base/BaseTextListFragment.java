/*
 * Base for fragments whose my_list layout holds a single ListView. initView finds the list.
 * initData builds a header map carrying the saved token and passes it to load, where the subclass
 * sends its one request. Network failures go to netError.
 */
package io.stu.yilong.base;

import android.view.View;
import android.widget.ListView;

import io.stu.yilong.R;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yiutil.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 只有一个文字列表 (my_list) 的页: 带上 token 请求一次, 结果用 YiListUtil 显示
 */
public abstract class BaseTextListFragment extends BaseFragment implements Contracts.BaseView {
    protected ListView list;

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
        load(head);
    }

    protected abstract void load(Map<String, Object> head);

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
