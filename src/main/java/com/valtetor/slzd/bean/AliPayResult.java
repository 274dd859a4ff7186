/*
 * Copies the resultStatus and result entries from the raw result map into two fields. A key
 * missing from the map leaves its field null.
 */
package com.valtetor.slzd.bean;

import java.util.Map;

/** Result map of an Alipay payment: resultStatus "9000" means paid. */
public class AliPayResult {

    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
