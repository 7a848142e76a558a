/*
 * Handles one token result for a session on an ExecutorUtils worker. With no listener it only
 * logs, and with an empty response it calls the session's a(...) with two empty strings and a
 * message. When resultCode is 103000 it records end time, duration and success in the session's
 * UStruct and reports them. It then either calls the pre-login listener when authType is 4, or
 * stores the token and sends it, wrapped in a VaildRequest, through sendValidRequest. A missing or
 * different code ends with the same three-argument a(...) call, given the raw response.
 */
package com.mobile.auth.gatewayauth.callback;

import android.text.TextUtils;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.VaildRequest;
import com.mobile.auth.gatewayauth.report.ReportHelper;
import com.mobile.auth.gatewayauth.utils.DeviceUtils;
import com.mobile.auth.gatewayauth.utils.ExecutorUtils;
import com.mobile.auth.gatewayauth.utils.LogUtils;
import com.mobile.auth.gatewayauth.utils.RequestUtils;
import com.mobile.auth.gatewayauth.utils.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenCompleteTask extends ExecutorUtils.SafeRunnable {
    public final CmccTokenBridge owner;
    public final JSONObject response;

    public TokenCompleteTask(CmccTokenBridge owner, TokenResultListener listener, JSONObject response) {
        super(listener);
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void a() {
        String resultCode = null;
        // Checked first, so when the session has no TokenResultListener no later step runs and no
        // listener is called.
        if (CmccAuthTask.getCallbackListener(this.owner.session) == null) {
            LogUtils.logInfo("cmcc：mTokenListener is null return!");
        } else if (this.response == null || TextUtils.isEmpty(this.response.toString())) {
            this.owner.session.a("", "", "CMCC 获得的手机授权码结果为空");
        } else {
            // The response carries the token, so only its result code is logged.
            LogUtils.logInfo("cmcc：getAccessCode:" + this.response.optString("resultCode"));
            try {
                // getString throws when resultCode is absent; the exception is logged, resultCode
                // stays null, and control falls through to the final a(...) call.
                resultCode = this.response.getString("resultCode");
            } catch (JSONException e) {
                LogUtils.logError(ExecutorUtils.getStackTrace(e));
            }
            // Only the exact string 103000 takes this branch; every path inside it returns, so the
            // final a(...) call runs only for other codes.
            if (!TextUtils.isEmpty(resultCode) && "103000".equals(resultCode)) {
                CmccAuthTask.getAuthStruct(this.owner.session).setEndTime(TimeUtils.getCurrentTime());
                // If parseTime of the stored start time is 1500 below System.currentTimeMillis(),
                // wholeMS becomes "1500".
                CmccAuthTask.getAuthStructInfo(this.owner.session).setWholeMS(String.valueOf(System.currentTimeMillis() - TimeUtils.parseTime(CmccAuthTask.getAuthStructData(this.owner.session).getStartTime())));
                CmccAuthTask.getAuthStructStatus(this.owner.session).setSuccess(true);
                // Called before the branch below, so the report is sent even when no token
                // follows.
                ReportHelper.report(CmccAuthTask.getContext(this.owner.session));
                // A session with authType 4 stops here after onTokenSuccess("CMCC") and no token
                // is read; the pre-login listener must not be null in this case.
                if (CmccAuthTask.getAuthType(this.owner.session) == 4) {
                    CmccAuthTask.getPreLoginListener(this.owner.session).onTokenSuccess("CMCC");
                    return;
                } else if (this.response.has("token")) {
                    // accessCode now holds the token, which getToken and getAccessCode return.
                    CmccAuthTask.setToken(this.owner.session, this.response.optString("token"));
                    // An empty or missing token value ends the method silently: nothing is sent
                    // and the final a(...) call is skipped.
                    if (!TextUtils.isEmpty(CmccAuthTask.getToken(this.owner.session))) {
                        VaildRequest request = new VaildRequest();
                        request.setAccessCode(CmccAuthTask.getAccessCode(this.owner.session));
                        request.setDeviceType(DeviceUtils.getDeviceType());
                        request.setOsType("android");
                        request.setCsrf("");
                        request.setVendorKey(CmccAuthTask.getVendorKey(this.owner.session));
                        try {
                            // The request is built with the session's context and
                            // RequestUtils.getRequestKey(), converted to UTF-8 bytes and passed to
                            // com.unicom.xiaowo.login.a.b.a before sendValidRequest; any exception
                            // is logged and the method returns without the final a(...) call.
                            CmccAuthTask.sendValidRequest(this.owner.session, com.unicom.xiaowo.login.a.b.a(RequestUtils.buildRequest(CmccAuthTask.getAppContext(this.owner.session), RequestUtils.getRequestKey(), request).getBytes("UTF-8")));
                            return;
                        } catch (Exception e2) {
                            LogUtils.logError(ExecutorUtils.getStackTrace(e2));
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    // A success response with no token key also ends here without any further
                    // call.
                    return;
                }
            }
            // Reached only for a missing or non-103000 resultCode; the raw response string is
            // passed as the first argument and again inside the message.
            this.owner.session.a(this.response.toString(), resultCode, "获得的手机授权码失败：" + this.response.toString());
        }
    }
}
