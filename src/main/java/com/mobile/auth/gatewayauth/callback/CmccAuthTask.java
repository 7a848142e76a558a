/*
 * Sets up a phone-number auth session on top of BaseAuthHelper. The constructor stores the
 * caller's listener, app id, key and timeout, gets the AuthnHelper instance for the application
 * context with that timeout, sets vendorKey to "cm_zyhl" and operatorName to "CMCC", and then
 * calls a(). Static accessors give the callback classes in this package the session's inherited
 * fields. For example, TokenCompleteTask reads the listeners, UStruct and vendor key through them
 * and writes the token through setToken. Each overridden method is native and bound to the library
 * loaded in the static block.
 */
package com.mobile.auth.gatewayauth.callback;

import android.content.Context;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.mobile.auth.gatewayauth.BaseAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.UStruct;

public class CmccAuthTask extends BaseAuthHelper {

    public AuthnHelper authnHelper;

    // The native methods below are implemented in this library.
    static {
        // Must run before any native method of the class is called; if the library cannot be
        // loaded, class initialisation throws UnsatisfiedLinkError.
        System.loadLibrary("alicomphonenumberauthsdk-nolog-release_alijtca_plus");
    }

    public static CmccAuthTask instance = null;

    public LoginAuthActivity loginActivity;
    public TokenListener tokenListener;
    public String extraData;
    public String resultData;

    public CmccAuthTask(Context context, TokenResultListener tokenResultListener, String appId, String appKey, int timeOut) {
        this.context = context;
        this.tokenResultListener = tokenResultListener;
        this.appId = appId;
        this.appKey = appKey;
        // The helper comes from the application context, and the same timeOut value goes both to
        // setOverTime and to the inherited timeout field.
        authnHelper = AuthnHelper.getInstance(this.context.getApplicationContext());
        authnHelper.setOverTime(timeOut);
        timeout = timeOut;
        vendorKey = "cm_zyhl";
        operatorName = "CMCC";
        // Called last, after every field above has been set.
        a();
    }

    /**
     * getResultListener, getCallbackListener, getTokenResultListener, getTokenCallback and
     * getAuthListener all return the same tokenResultListener.
     */
    public static TokenResultListener getResultListener(CmccAuthTask session) {
        return session.tokenResultListener;
    }

    public static TokenResultListener getCallbackListener(CmccAuthTask session) {
        return session.tokenResultListener;
    }

    /**
     * The four UStruct getters return the same object, so TokenCompleteTask's writes through
     * different getters (end time, duration, success) all land on one struct.
     */
    public static UStruct getAuthStruct(CmccAuthTask session) {
        return session.uStruct;
    }

    public static UStruct getAuthStructData(CmccAuthTask session) {
        return session.uStruct;
    }

    public static UStruct getAuthStructInfo(CmccAuthTask session) {
        return session.uStruct;
    }

    public static UStruct getAuthStructStatus(CmccAuthTask session) {
        return session.uStruct;
    }

    /**
     * getContext and getAppContext both return the context passed to the constructor, not its
     * application context.
     */
    public static Context getContext(CmccAuthTask session) {
        return session.context;
    }

    /**
     * TokenCompleteTask compares it with 4 to choose the pre-login path.
     */
    public static int getAuthType(CmccAuthTask session) {
        return session.authType;
    }

    public static PreLoginResultListener getPreLoginListener(CmccAuthTask session) {
        return session.preLoginResultListener;
    }

    /**
     * getToken and getAccessCode both return accessCode, the value setToken stores.
     */
    public static String getToken(CmccAuthTask session) {
        return session.accessCode;
    }

    public static String getAccessCode(CmccAuthTask session) {
        return session.accessCode;
    }

    /**
     * getVendorKey and getVendor both return vendorKey, which the constructor sets to "cm_zyhl".
     */
    public static String getVendorKey(CmccAuthTask session) {
        return session.vendorKey;
    }

    public static Context getAppContext(CmccAuthTask session) {
        return session.context;
    }

    public static TokenResultListener getTokenResultListener(CmccAuthTask session) {
        return session.tokenResultListener;
    }

    public static TokenResultListener getTokenCallback(CmccAuthTask session) {
        return session.tokenResultListener;
    }

    public static String getVendor(CmccAuthTask session) {
        return session.vendorKey;
    }

    public static TokenResultListener getAuthListener(CmccAuthTask session) {
        return session.tokenResultListener;
    }

    /**
     * Stores the token as given, even when it is null or empty, and returns it unchanged.
     */
    public static String setToken(CmccAuthTask session, String token) {
        session.accessCode = token;
        return token;
    }

    /**
     * Forwards to the inherited instance method of the same name with the already encoded request
     * string.
     */
    public static void sendValidRequest(CmccAuthTask session, String request) {
        session.sendValidRequest(request);
    }

    /**
     * Stores the given data in the public resultData field and returns it unchanged.
     */
    public static String setResultData(CmccAuthTask session, String resultData) {
        session.resultData = resultData;
        return resultData;
    }

    public static native CmccAuthTask a(Context appContext,
                                        TokenResultListener tokenCallback,
                                        String logAppId,
                                        String vendorKey,
                                        int selectTime);

    @Override
    public final native void a();

    @Override
    public final native void a(Context context, String value);

    public final native void a(AuthThemeConfig authThemeConfig);

    public final native void a(LoginAuthActivity loginAuthActivity);

    @Override
    public final native void a(String value);

    @Override
    public final native void a(String value, int timeout, PreLoginResultListener preLoginResultListener);

    @Override
    public final native void a(String result, String code, String message);

    @Override
    public final native void a(boolean success, String code, String message);

    @Override
    public final native void b();

    @Override
    public final native void b(String value);

    @Override
    public final native void c();
}
