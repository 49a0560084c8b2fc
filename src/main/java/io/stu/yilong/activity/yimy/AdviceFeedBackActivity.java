/*
 * Lets the student type feedback and submit it along with their phone number. initData builds the
 * auth header and asks for the personal profile. When that reply comes back, onScuess keeps the
 * phone of the first entry and shows it. The submit click sends whatever phone holds at that
 * moment, and a YiRegistBean reply goes to finishIfDone.
 */
package io.stu.yilong.activity.yimy;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMyPresenter.YiMyfeedBackPresenter;
import io.stu.yilong.yibean.YiMyPersonalBean;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈: 带上学员的手机号提交
 */
public class AdviceFeedBackActivity extends BaseActivity implements Contracts.BaseView {
    /**
     * Auth header used by both the profile request and the feedback submit; it is filled once in
     * initData and never rebuilt.
     */
    private final Map<String, Object> head = new HashMap<>();
    private YiMyfeedBackPresenter presenter;
    /**
     * Stays empty unless the profile reply has err 0 and a non-empty list, so a submit made before
     * that reply sends f_phone as the empty string.
     */
    private String phone = "";

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initView() {
        EditText content = findViewById(R.id.advice_content);
        findViewById(R.id.advice_save).setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            // Trimming first makes whitespace-only input count as empty, so it gets the toast and
            // no request is sent.
            if (TextUtils.isEmpty(text)) {
                YiToastUtil.showText(this, "请输入反馈内容");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("f_content", text);
            map.put("f_phone", phone);
            presenter.feed_add(map, head);
        });
    }

    @Override
    protected void initData() {
        head.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        presenter = new YiMyfeedBackPresenter(this);
        presenter.postCode(head);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiMyPersonalBean) {
            YiMyPersonalBean bean = (YiMyPersonalBean) o;
            // The isEmpty check keeps get(0) from throwing when the list comes back empty.
            if (bean.getErr() == 0 && bean.getList() != null && !bean.getList().isEmpty()) {
                phone = bean.getList().get(0).getStu_phone();
                ((TextView) findViewById(R.id.advice_phone)).setText("联系电话: " + phone);
            }
        } else if (o instanceof YiRegistBean) {
            finishIfDone((YiRegistBean) o);
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
