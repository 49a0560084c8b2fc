/*
 * Shows an unpaid order passed in through Intent extras, requests its item list from the server,
 * and starts payment through Alipay or WeChat Pay. initView fills the header from the extras and
 * stores orderid, and initData then requests the order detail with the saved token. Clicks on the
 * two payment rows set zhifu, and submit asks a presenter for either an Alipay order string or
 * WeChat prepay data. Every server reply comes back through onScuess, which branches on the
 * reply's type. The Alipay result returns from a worker thread through mHandler.
 */
package io.stu.yilong.activity.yimy;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.base.BaseApp;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiMyPresenter.YiMyOrderPresenter;
import io.stu.yilong.presenter.YiMyPresenter.YiOrderDetailPresenter;
import io.stu.yilong.yiadapter.OrderDetailItemAdapter;
import io.stu.yilong.yibean.YiOrderInfo;
import io.stu.yilong.yibean.YiPayBean;
import io.stu.yilong.yibean.YiPayResult;
import io.stu.yilong.yibean.YiWXPayBean;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import io.stu.yilong.yiutil.YiArith;
import io.stu.yilong.yiutil.YiBase64Utils;
import io.stu.yilong.yiutil.YiDateUtil;
import io.stu.yilong.yiutil.YiToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity implements Contracts.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.class_name)
    TextView className;
    @BindView(R.id.youxiao)
    TextView youxiao;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.ch_zhifu)
    ImageView chZhifu;
    @BindView(R.id.ch_weixin)
    ImageView chWeixin;
    @BindView(R.id.agree)
    CheckBox agree;
    @BindView(R.id.real_pay)
    TextView realPay;
    @BindView(R.id.submit)
    LinearLayout submit;
    @BindView(R.id.order_id)
    TextView orderId;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ch_yibao)
    ImageView chYibao;
    @BindView(R.id.li_zhifu)
    LinearLayout liZhifu;
    @BindView(R.id.li_weixin)
    LinearLayout liWeixin;

    /**
     * zhifu selects the request sent on submit: 1, the initial value, calls pay and 0 calls WXpay.
     * Only the two payment-row clicks change it.
     */
    private int zhifu = 1, weixin = 0;
    private int select;
    private String orderid;
    private boolean ischeck = true;
    private YiMyOrderPresenter yiMyOrderPresenter;
    /**
     * Tags the messages that carry the Alipay result map from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 10;

    /**
     * Rows for the adapter, rebuilt on each order-detail reply. Stays null until the first reply
     * with non-null info.
     */
    private List<YiOrderInfo.orderBean> orderItems;

    /**
     * Created in initData and used only to send the WeChat PayReq. The install check goes through
     * BaseApp.getWxApi() instead.
     */
    private IWXAPI api;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;

    /**
     * Built on the thread that creates the activity, so results posted from the payment thread are
     * handled where toasts and finish() can run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    YiPayResult payResult = new YiPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Log.e("tag", "handleMessage: 成功");
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(OrderDetailActivity.this, "您已取消支付", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the detail presenter is kept in a field, so it is the one stopped here.
        if (yiMyOrderPresenter != null) {
            yiMyOrderPresenter.stop();
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("购买课程");
        Intent intent = getIntent();
        String price = intent.getStringExtra("price");

        String ord_bill_no = intent.getStringExtra("ord_bill_no");
        String order_at = intent.getStringExtra("order_at");
        String name = intent.getStringExtra("name");
        String change = YiDateUtil.changeYue(order_at);

        // orderid is the only order key sent to the server, by initData and by submit, and it is
        // assigned only here.
        orderid = intent.getStringExtra("orderid");

        // The price extra must parse as a number, because Double.valueOf throws on null or
        // non-numeric text. The value goes through YiArith.div with 100 and 2, and BigDecimal then
        // rounds it half-up to two places. For a result of 12.5 the labels read 合计 ￥12.5 and
        // ￥12.5, since a double prints without trailing zeros.
        double div = YiArith.div(Double.valueOf(price), 100, 2);
        BigDecimal b = new BigDecimal(div);
        double total = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        this.price.setText("合计 ￥" + total);
        this.realPay.setText("￥" + total);

        orderId.setText("订单编号: " + ord_bill_no);

        orderTime.setText("下单时间:" + change);

        className.setText(name);


    }



    @Override
    protected void initData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");


        SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance(this);
        // The saved token goes out unchanged as the Authorization header. Submit builds the same
        // header and order_id params.
        String token = instance.getSP("token");

        yiMyOrderPresenter = new YiMyOrderPresenter(this);
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderid);

        // orderid is assigned only in initView, so initView must run first or order_id goes out
        // null. This call takes (params, headers), while the submit calls take (headers, params).
        // The reply arrives in onScuess.
        yiMyOrderPresenter.noPayDetail(params, headers);
    }


    @OnClick({R.id.im_back, R.id.li_weixin, R.id.li_zhifu, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                // Going back stores refsh = 1 in preferences before closing. A successful Alipay
                // order reply stores the same flag.
                SharedPreferencesUtil instance1 = SharedPreferencesUtil.getInstance(this);
                instance1.putSP("refsh", "1");
                finish();
                break;
            case R.id.li_weixin:
                // Only sets the choice and moves the check mark. Nothing is sent until submit is
                // clicked.
                zhifu = 0;

                chWeixin.setBackgroundResource(R.drawable.gou);
                chZhifu.setBackgroundResource(R.drawable.moren);
                break;
            case R.id.li_zhifu:
                zhifu = 1;

                chZhifu.setBackgroundResource(R.drawable.gou);

                chWeixin.setBackgroundResource(R.drawable.moren);

                break;
            case R.id.submit:
                SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance(this);
                String token = instance.getSP("token");

                Map<String, Object> headers = new HashMap<>();
                headers.put("Authorization", token);
                Map<String, Object> params = new HashMap<>();
                params.put("order_id", orderid);
                // A new presenter is made on each submit click, and zhifu alone decides which of
                // its two requests is sent.
                YiOrderDetailPresenter yiOrderDetailPresenter = new YiOrderDetailPresenter(this);
                if (zhifu == 1) {
                    yiOrderDetailPresenter.pay(headers, params);
                } else {
                    yiOrderDetailPresenter.WXpay(headers, params);

                }
                break;
        }
    }

    /**
     * Branches on the runtime type of the reply. The YiPayBean test stands alone, while the
     * YiOrderInfo and YiWXPayBean tests form one if/else chain. Replies of any other type are
     * ignored.
     */
    @Override
    public void onScuess(Object o) {
        // 支付宝支付
        if (o instanceof YiPayBean) {
            YiPayBean yiPayBean = (YiPayBean) o;
            final String info = yiPayBean.getMsg();
            int err = yiPayBean.getErr();
            // When err is 0, msg holds the Base64-encoded order string. Any other err shows msg
            // itself as a toast.
            if (err == 0) {

                String s = YiBase64Utils.decodeToString(info);
                SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance(this);
                instance.putSP("refsh", "1");
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
                // map comes back through mHandler under SDK_PAY_FLAG.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(this);
                    Map<String, String> result = alipay.payV2(s, true);

                    Message msg = mHandler.obtainMessage();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();


            } else {
                YiToastUtil.showText(this, info);
            }
        }

        if (o instanceof YiOrderInfo) {
            YiOrderInfo yiOrderInfo = (YiOrderInfo) o;
            YiOrderInfo.InfoBean infoBean = yiOrderInfo.getInfo();
            if (infoBean != null) {
                List<YiOrderInfo.InfoBean.ClaBean> claList = infoBean.getCla();
                List<YiOrderInfo.InfoBean.CerBean> cerList = infoBean.getCer();
                List<YiOrderInfo.InfoBean.SchBean> schList = infoBean.getSch();
                List<YiOrderInfo.InfoBean.SigBean> sigList = infoBean.getSig();

                // Rows are appended in the order cer, sch, sig, cla. Each list must be non-null,
                // since size() is called on it, and an empty list adds nothing.
                orderItems = new ArrayList<>();
                if (cerList.size() > 0) {
                    for (int i = 0; i < cerList.size(); i++) {
                        YiOrderInfo.orderBean item = new YiOrderInfo.orderBean();
                        item.setCla_cname(cerList.get(i).getCer_uname());
                        item.setCla_pname(cerList.get(i).getCer_name());
                        orderItems.add(item);
                    }
                }

                if (schList.size()>0){
                    for (int i = 0; i < schList.size(); i++) {
                        YiOrderInfo.orderBean item = new YiOrderInfo.orderBean();
                        item.setCla_cname(schList.get(i).getSch_sname());
                        item.setCla_pname(schList.get(i).getSch_ssion_name());
                        orderItems.add(item);
                    }
                }

                if (sigList.size()>0){
                    for (int i = 0; i < sigList.size(); i++) {
                        YiOrderInfo.orderBean item = new YiOrderInfo.orderBean();
                        // sig entries have no cname value, so an empty string is set in its place.
                        item.setCla_cname("");
                        item.setCla_pname(sigList.get(i).getSig_pname());
                        orderItems.add(item);
                    }
                }

                if (claList.size() > 0) {
                    for (int i = 0; i < claList.size(); i++) {
                        YiOrderInfo.orderBean item = new YiOrderInfo.orderBean();
                        // For cla entries the getters are crossed: getCla_pname fills cname and
                        // getCla_cname fills pname.
                        item.setCla_cname(claList.get(i).getCla_pname());
                        item.setCla_pname(claList.get(i).getCla_cname());
                        orderItems.add(item);
                    }

                }


            }

            // This runs even when info is null, and then the adapter gets whatever orderItems
            // already held, which is null on the first reply. Each reply replaces both the layout
            // manager and the adapter.
            OrderDetailItemAdapter orderDetailItemAdapter = new OrderDetailItemAdapter(1, orderItems);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(orderDetailItemAdapter);
        } else if (o instanceof YiWXPayBean) {
            YiWXPayBean yiWXPayBean = (YiWXPayBean) o;
            int code = yiWXPayBean.getCode();
            YiWXPayBean.DataBean data = yiWXPayBean.getData();
            // Any code other than 0 is dropped without a message.
            if (code == 0) {
                // When the WeChat app is missing, the request is abandoned with a toast before any
                // PayReq is built.
                boolean wxAppInstalled = BaseApp.getWxApi().isWXAppInstalled();
                if (!wxAppInstalled) {

                    Toast.makeText(OrderDetailActivity.this, "您还未安装微信，无法进行支付。", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (data != null) {
                    PayReq request = new PayReq();

                    request.appId = data.getAppId();
                    request.partnerId = data.getMchId();
                    request.prepayId = data.getPrepayId();
                    // packageValue is a fixed string. The other fields are copied from the server
                    // data, with partnerId taken from getMchId and sign from getPaySign.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = data.getNonceStr();
                    request.timeStamp = data.getTimeStamp();
                    request.sign = data.getPaySign();
                    api.sendReq(request);
                }

            }
        }


    }

    @Override
    public void onFaile(String msg) {
        // Failures are only logged. Nothing is shown to the user and no state is reset.
        Log.e("tag", "onFaile: " + msg);
    }
}
