/*
 * Copies the two answer fields out of the pay task's result map at construction; a null map leaves
 * both getters returning null.
 */
package com.rallatec.moshujia.alipay;

import java.util.Map;

/**
 * The answer of PayTask.payV2: resultStatus "9000" means paid, result is the signed pay info.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // A key missing from the map also leaves its field null.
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
