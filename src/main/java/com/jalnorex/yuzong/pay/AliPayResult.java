/*
 * Wraps the map returned by payV2, keeping its resultStatus and result entries. Either one is null
 * when the map lacks that key.
 */
package com.jalnorex.yuzong.pay;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果，resultStatus 为 9000 表示支付成功
 */
public class AliPayResult {
    private final String resultStatus;
    private final String result;

    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultInfo() {
        return result;
    }
}
