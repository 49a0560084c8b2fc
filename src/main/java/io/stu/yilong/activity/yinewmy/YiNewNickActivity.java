/*
 * Edits the nickname, prefilled from the "nick" extra. The trimmed, non-empty value is sent as
 * stu_nick through the profile update call, and a YiRegistBean reply goes to finishIfDone. Nothing
 * is loaded in initData.
 */
package io.stu.yilong.activity.yinewmy;

import android.text.TextUtils;
import android.widget.EditText;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMyPresenter.YiMyPersonalPresenter;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称
 */
public class YiNewNickActivity extends BaseActivity implements Contracts.BaseView {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_nick;
    }

    @Override
    protected void initView() {
        EditText nick = findViewById(R.id.nick_ed);
        nick.setText(getIntent().getStringExtra("nick"));
        findViewById(R.id.nick_save).setOnClickListener(v -> {
            String text = nick.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                YiToastUtil.showText(this, "请输入昵称");
                return;
            }
            // The header is built at click time, so the token is read when the save happens.
            Map<String, Object> head = new HashMap<>();
            head.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
            Map<String, Object> map = new HashMap<>();
            map.put("stu_nick", text);
            // Each tap creates a new presenter.
            new YiMyPersonalPresenter(this).upload(map, head);
        });
    }

    @Override
    protected void initData() {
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
