/*
 * Splits the raw map from an Alipay auth call into three values. resultStatus is read directly,
 * while the result string is split on '&' into key=value pairs, of which only result_code and
 * user_id are kept. If the map has no result entry, both of those stay null.
 */
package com.gallelia.yclc.app.utils;

import java.util.Map;

/**
 * 支付宝授权结果。result 形如 success=true&result_code=200&auth_code=…&user_id=…，
 * removeBrackets 为 true 时去掉值两端的引号
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String user_id;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // The value is everything after the first '=', so an '=' inside a value survives. For
        // example, user_id="2088" with removeBrackets true gives 2088. Unknown keys are ignored,
        // and a repeated key keeps its last value.
        for (String pair : result.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) {
                continue;
            }
            String value = pair.substring(i + 1);
            // Each end is trimmed on its own, so a quote at only one end is still removed.
            if (removeBrackets && value.startsWith("\"")) {
                value = value.substring(1);
            }
            if (removeBrackets && value.endsWith("\"")) {
                value = value.substring(0, value.length() - 1);
            }
            switch (pair.substring(0, i)) {
                case "result_code":
                    resultCode = value;
                    break;
                case "user_id":
                    user_id = value;
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getUser_id() {
        return user_id;
    }
}
