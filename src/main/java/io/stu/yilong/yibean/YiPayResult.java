/*
 * Copies the resultStatus and result entries out of a string map into two read-only fields.
 */
package io.stu.yilong.yibean;

import java.util.Map;

public class YiPayResult {
    private String resultStatus;
    private String result;

    public YiPayResult(Map<String, String> rawResult) {
        // With a null map both fields stay null instead of throwing a NullPointerException; a map
        // that lacks a key also leaves that field null, because Map.get returns null.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
