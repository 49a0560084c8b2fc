// Stand-in for the Alipay SDK (com.alipay.sdk.app), which no registry serves: a billing service is not rebuilt, so every payment answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** 没有支付宝服务：订单未支付，结果同用户取消 (6001) */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "no payment service");
        return result;
    }
}
