/*
 * Lists delivery addresses. Tapping a row opens YiEditAddressActivity with that entry's id, name,
 * phone and address. The add button opens the same screen with no extras, which creates a new
 * address. onRestart reloads the list so edits show up when the user comes back.
 */
package io.stu.yilong.activity.yinewmy;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewMinePresenter.YiNewAddressPresenter;
import io.stu.yilong.yibean.YiNewAddressListBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址: 点一条编辑或删除, 也可新增
 */
public class YiMyAddressActivity extends BaseActivity implements Contracts.BaseView {
    /**
     * Replaced only when YiListUtil.show returns true, so click positions index the same entries
     * the rows were built from.
     */
    private List<YiNewAddressListBean.DataBean> addresses = new ArrayList<>();
    private ListView list;

    @Override
    public int getActivityLayoutId() {
        return R.layout.my_list;
    }

    @Override
    protected void initView() {
        list = findViewById(R.id.list);
        list.setOnItemClickListener((parent, view, position, id) -> {
            YiNewAddressListBean.DataBean a = addresses.get(position);
            // The extra names must match the "id" extra and the keys array that
            // YiEditAddressActivity reads.
            startActivity(new Intent(this, YiEditAddressActivity.class).putExtra("id", a.getId())
                    .putExtra("name", a.getName()).putExtra("phone", a.getPhone()).putExtra("address", a.getAddress()));
        });
        View add = findViewById(R.id.list_add);
        // The add button in my_list is made visible only here; the other screens in this document
        // that use my_list leave it alone.
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(v -> goTo(YiEditAddressActivity.class));
    }

    @Override
    protected void initData() {
        Map<String, Object> head = new HashMap<>();
        head.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        new YiNewAddressPresenter(this).getAddress(head);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 编辑页回来后重新加载
        initData();
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewAddressListBean) {
            YiNewAddressListBean bean = (YiNewAddressListBean) o;
            // A row is name, two spaces and phone, then address on the next line: name A, phone B
            // and address C give "A  B\nC".
            if (YiListUtil.show(list, bean, a -> a.getName() + "  " + a.getPhone() + "\n" + a.getAddress())) {
                addresses = bean.getData();
            }
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
