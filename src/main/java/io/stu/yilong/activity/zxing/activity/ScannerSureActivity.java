/*
 * Second step of login by scan. The confirm button sends the code from the intent, with the token
 * header, to getScanLogin. finishIfDone then shows the reply message and closes the screen when
 * err is 0.
 */
package io.stu.yilong.activity.zxing.activity;

import android.view.View;
import android.widget.TextView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.base.Constants;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewMinePresenter.YiNewScanPresenter;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码后确认在电脑上登录
 */
public class ScannerSureActivity extends BaseActivity implements Contracts.BaseView {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.msg_text)).setText("是否确认在电脑上登录" + getString(R.string.app_name) + "?");
        View sure = findViewById(R.id.msg_sure);
        // Uses the same activity_msg layout as CaptureActivity, and of the two only this screen
        // makes the button visible.
        sure.setVisibility(View.VISIBLE);
        sure.setOnClickListener(v -> {
            Map<String, Object> head = new HashMap<>();
            head.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
            Map<String, Object> map = new HashMap<>();
            map.put("code", getIntent().getStringExtra(Constants.INTENT_EXTRA_KEY_QR_SCAN));
            // Each tap builds a new header map and a new presenter, so repeated taps send repeated
            // requests.
            new YiNewScanPresenter(this).getScanLogin(head, map);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiRegistBean) {
            // Any reply of another type is ignored.
            finishIfDone((YiRegistBean) o);
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
