// Stand-in for the phone-number sign-in library's request helpers (not had here): a key for a
// request, and a valid request's fields as JSON.
package com.mobile.auth.gatewayauth.utils;

import android.content.Context;

import com.mobile.auth.gatewayauth.model.VaildRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class RequestUtils {
    public static String getRequestKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String buildRequest(Context context, String key, VaildRequest request) throws JSONException {
        return new JSONObject()
                .put("accessCode", request.accessCode)
                .put("deviceType", request.deviceType)
                .put("osType", request.osType)
                .put("csrf", request.csrf)
                .put("vendorKey", request.vendorKey)
                .toString();
    }
}
