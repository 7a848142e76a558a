// Stand-in for the phone-number sign-in library's Java base of a carrier session (not had here):
// the fields that a session and its tasks share, and the calls that the native core implements.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.mobile.auth.gatewayauth.model.UStruct;
import com.mobile.auth.gatewayauth.utils.LogUtils;

public abstract class BaseAuthHelper {
    public Context context;
    public TokenResultListener tokenResultListener;
    public PreLoginResultListener preLoginResultListener;
    public String appId;
    public String appKey;
    public String accessCode;
    public String vendorKey;
    public String operatorName;
    public int timeout;
    public int authType;
    public UStruct uStruct = new UStruct();

    public abstract void a();

    public abstract void a(Context context, String value);

    public abstract void a(String value);

    public abstract void a(String value, int timeout, PreLoginResultListener preLoginResultListener);

    public abstract void a(String result, String code, String message);

    public abstract void a(boolean success, String code, String message);

    public abstract void b();

    public abstract void b(String value);

    public abstract void c();

    /**
     * Sends the encoded valid request to the sign-in server; the stand-in logs it.
     */
    public void sendValidRequest(String request) {
        LogUtils.logInfo("sendValidRequest " + request);
    }
}
