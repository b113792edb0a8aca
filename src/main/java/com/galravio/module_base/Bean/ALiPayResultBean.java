/*
 * Copies the three string entries of a payment result map into a read-only bean.
 */
package com.galravio.module_base.Bean;

import java.util.Map;

/**
 * The answer of PayTask.payV2: resultStatus ("9000" is paid), result and memo.
 */
public class ALiPayResultBean {

    private String resultStatus;
    private String result;
    private String memo;

    public ALiPayResultBean(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so callers must null-check getResultStatus
        // before comparing it.
        if (rawResult == null) {
            return;
        }
        // A missing key also gives null, since no default is filled in.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
