/*
 * Receives token results as a TokenListener and passes them to native code. It keeps the
 * CmccAuthTask session in a final field, and TokenCompleteTask reaches that session's state
 * through this field.
 */
package com.mobile.auth.gatewayauth.callback;

import com.cmic.sso.sdk.auth.TokenListener;

import org.json.JSONObject;

public final class CmccTokenBridge implements TokenListener {
    // The native method below is implemented in this library.
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-release_alijtca_plus");
    }

    public final CmccAuthTask session;

    public CmccTokenBridge(CmccAuthTask session) {
        this.session = session;
    }

    @Override
    public final native void onGetTokenComplete(int code, JSONObject result);
}
