/*
 * Pays for an existing order. initView reads orderid, name and price from the intent, shows the
 * price in yuan and binds the submit button to pay. pay sends order_id with the stored token as
 * Authorization through YiOrderDetailPresenter, choosing Alipay or WeChat from the checked radio.
 * onScuess takes the reply: a YiPayBean holds a Base64 Alipay order string run through PayTask off
 * the main thread, and a YiWXPayBean with code 0 holds the fields of a WeChat PayReq sent through
 * the app's IWXAPI. Request failures go to netError.
 */
package io.stu.yilong.yiadapter.newyimine;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMyPresenter.YiOrderDetailPresenter;
import io.stu.yilong.yibean.YiPayBean;
import io.stu.yilong.yibean.YiPayResult;
import io.stu.yilong.yibean.YiWXPayBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiArith;
import io.stu.yilong.yiutil.YiBase64Utils;
import io.stu.yilong.yiutil.YiToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 全部订单里未支付订单的支付页: extras "orderid"、"name"、"price" (分); 支付宝或微信
 */
public class NewPayActivity extends BaseActivity implements Contracts.BaseView {
    /**
     * Set once in initView and read by every pay call.
     */
    private String orderid;
    private RadioGroup way;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_pay;
    }

    @Override
    protected void initView() {
        orderid = getIntent().getStringExtra("orderid");
        ((TextView) findViewById(R.id.new_pay_name)).setText(getIntent().getStringExtra("name"));
        // The price extra is in fen and is divided by 100 to 2 places; "1990" shows as ￥19.9
        // because a double prints without a trailing zero. Double.valueOf throws if the extra is
        // missing or not a number.
        double price = YiArith.div(Double.valueOf(getIntent().getStringExtra("price")), 100, 2);
        ((TextView) findViewById(R.id.new_pay_price)).setText("￥" + price);
        way = findViewById(R.id.new_pay_way);
        findViewById(R.id.new_pay_submit).setOnClickListener(v -> pay());
    }

    @Override
    protected void initData() {
    }

    private void pay() {
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(this).getSP("token"));
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderid);
        YiOrderDetailPresenter presenter = new YiOrderDetailPresenter(this);
        // Any other state, including no button checked, takes the WeChat path.
        if (way.getCheckedRadioButtonId() == R.id.new_pay_ali) {
            presenter.pay(header, map);
        } else {
            presenter.WXpay(header, map);
        }
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiPayBean) {
            YiPayBean bean = (YiPayBean) o;
            // A nonzero err means msg holds the error text, not an order string.
            if (bean.getErr() != 0) {
                YiToastUtil.showText(this, bean.getMsg());
                return;
            }
            // msg 是 Base64 的支付宝订单串; payV2 等支付走完才返回, 所以放在子线程
            String info = YiBase64Utils.decodeToString(bean.getMsg());
            // Stored before the payment outcome is known.
            SharedPreferencesUtil.getInstance(this).putSP("refsh", "1");
            new Thread(() -> {
                // The true argument asks the Alipay SDK to show its own loading view.
                YiPayResult result = new YiPayResult(new PayTask(this).payV2(info, true));
                // Toasts and finish must run on the UI thread, so the result is posted back.
                runOnUiThread(() -> payResult(result.getResultStatus()));
            }).start();
        } else if (o instanceof YiWXPayBean && ((YiWXPayBean) o).getCode() == 0) {
            IWXAPI api = BaseApp.getWxApi();
            YiWXPayBean.DataBean data = ((YiWXPayBean) o).getData();
            // Nothing is sent when WeChat is missing or the reply has no data.
            if (!api.isWXAppInstalled()) {
                YiToastUtil.showText(this, "您还未安装微信，无法进行支付。");
            } else if (data != null) {
                PayReq req = new PayReq();
                req.appId = data.getAppId();
                req.partnerId = data.getMchId();
                req.prepayId = data.getPrepayId();
                // Fixed value; every other field comes from the server reply.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = data.getNonceStr();
                req.timeStamp = data.getTimeStamp();
                req.sign = data.getPaySign();
                // The page stays open after sending; unlike the Alipay path it does not finish
                // here.
                api.sendReq(req);
            }
        }
    }

    /** 9000 支付成功, 6001 用户取消 */
    private void payResult(String status) {
        // Only success closes the page; any other status keeps it open so the user can try again.
        if ("9000".equals(status)) {
            YiToastUtil.showText(this, "支付成功");
            finish();
        } else {
            YiToastUtil.showText(this, "6001".equals(status) ? "您已取消支付" : "支付失败");
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
