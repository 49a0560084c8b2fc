/*
 * First step of login by scan. initData reads the code from the intent and, when it is present,
 * sends it with the token header to getScan. On err 0, onScuess passes the same code on to
 * ScannerSureActivity and closes this screen. Otherwise it writes the server message into the text
 * view and shows it as a toast. Network failures go to netError.
 */
package io.stu.yilong.activity.zxing.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.base.Constants;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewMinePresenter.YiNewScanPresenter;
import io.stu.yilong.yibean.YiRegistBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码登录. 这里没有相机: 扫到的内容按 Constants.INTENT_EXTRA_KEY_QR_SCAN 随 intent 传入,
 * 交给服务器确认后打开 ScannerSureActivity
 */
public class CaptureActivity extends BaseActivity implements Contracts.BaseView {
    private String code;
    private TextView text;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initView() {
        text = findViewById(R.id.msg_text);
        text.setText("将电脑上的二维码放入框内, 即可自动扫描");
    }

    @Override
    protected void initData() {
        code = getIntent().getStringExtra(Constants.INTENT_EXTRA_KEY_QR_SCAN);
        // When the code is absent or empty, nothing is sent and the prompt text stays on screen.
        if (!TextUtils.isEmpty(code)) {
            Map<String, Object> head = new HashMap<>();
            head.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
            Map<String, Object> map = new HashMap<>();
            map.put("code", code);
            new YiNewScanPresenter(this).getScan(head, map);
        }
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiRegistBean) {
            YiRegistBean bean = (YiRegistBean) o;
            if (bean.getErr() == 0) {
                // The confirm screen receives the same code under the same extra key. Finishing
                // here keeps back from returning to this screen.
                startActivity(new Intent(this, ScannerSureActivity.class).putExtra(Constants.INTENT_EXTRA_KEY_QR_SCAN, code));
                finish();
            } else {
                // The message replaces the prompt text so it stays visible after the toast fades.
                text.setText(bean.getMsg());
                YiToastUtil.showText(this, bean.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
