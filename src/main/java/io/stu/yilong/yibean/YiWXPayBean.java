/*
 * Holds an int code and a DataBean of six strings: appId, mchId, prepayId, nonceStr, timeStamp and
 * paySign. This class only carries them and checks nothing, including whether code signals
 * success.
 */
package io.stu.yilong.yibean;

public class YiWXPayBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * All six values are strings, timeStamp included, and are returned unchanged; none is computed
     * or checked here, so passing them on keeps them exactly as received.
     */
    public static class DataBean {
        private String appId;
        private String mchId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String paySign;

        public String getAppId() {
            return appId;
        }

        public String getMchId() {
            return mchId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
