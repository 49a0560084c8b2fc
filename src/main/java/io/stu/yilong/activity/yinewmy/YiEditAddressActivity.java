/*
 * Adds a new delivery address or edits an existing one. keys and fields are parallel: keys[i] is
 * both the intent extra that prefills fields[i] and the request field it is sent under. An id of 0
 * means add mode, with delete hidden; any other id means update, with delete shown. Any
 * YiRegistBean reply goes to finishIfDone.
 */
package io.stu.yilong.activity.yinewmy;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewMinePresenter.YiNewAddressPresenter;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增或编辑(带 id 时)一条收货地址, 编辑时可删除
 */
public class YiEditAddressActivity extends BaseActivity implements Contracts.BaseView {
    private final Map<String, Object> head = new HashMap<>();
    /**
     * The order must match the view ids in initView and the extra names YiMyAddressActivity puts.
     */
    private final String[] keys = {"name", "phone", "address"};
    /**
     * Length 3 matches keys.length; the loops index both arrays together.
     */
    private final EditText[] fields = new EditText[3];
    private YiNewAddressPresenter presenter;
    private int id;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initView() {
        int[] ids = {R.id.addr_name, R.id.addr_phone, R.id.addr_address};
        for (int i = 0; i < keys.length; i++) {
            fields[i] = findViewById(ids[i]);
            fields[i].setText(getIntent().getStringExtra(keys[i]));
        }
        // A missing extra gives 0, which selects add mode.
        id = getIntent().getIntExtra("id", 0);
        findViewById(R.id.addr_save).setOnClickListener(v -> save());
        View delete = findViewById(R.id.addr_delete);
        delete.setVisibility(id == 0 ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            // Delete sends only the id.
            presenter.deleteAddress(head, map);
        });
    }

    private void save() {
        Map<String, Object> map = new HashMap<>();
        // Validation stops at the first empty field. If the phone is blank, for example, a toast
        // appears and the partly filled map is dropped, so nothing is sent unless all three fields
        // are filled.
        for (int i = 0; i < keys.length; i++) {
            String text = fields[i].getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                YiToastUtil.showText(this, "请填写完整的收货信息");
                return;
            }
            map.put(keys[i], text);
        }
        if (id == 0) {
            presenter.addAddress(head, map);
        } else {
            // The id is added only after validation and only for updates; add requests never carry
            // one.
            map.put("id", id);
            presenter.updateAddress(head, map);
        }
    }

    @Override
    protected void initData() {
        head.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        presenter = new YiNewAddressPresenter(this);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiRegistBean) {
            finishIfDone((YiRegistBean) o);
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
