/*
 * Builds the JSON error string for responses produced locally. For example, ("5001", "No network")
 * gives {"stateCode":"5001","stateInfo":"No network"}. The result is null only if put throws.
 */
package com.gardebex.bfc.account.auth.client;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorCode {
    public ErrorCode() {
    }

    public static String createErrorResponse(String code, String message) {
        JSONObject resultJson = new JSONObject();
        String response = null;

        try {
            resultJson.put("stateCode", code);
            resultJson.put("stateInfo", message);
            response = resultJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }
}
