/*
 * Receives the login-page callback as a LoginPageInListener and hands it to native code. It keeps
 * the CmccAuthTask session in a final field so the callback can reach that session's state.
 */
package com.mobile.auth.gatewayauth.callback;

import com.cmic.sso.sdk.auth.LoginPageInListener;

import org.json.JSONObject;

public final class LoginPageBridge implements LoginPageInListener {
    // The native method below is implemented in this library.
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-release_alijtca_plus");
    }

    public final CmccAuthTask session;

    public LoginPageBridge(CmccAuthTask session) {
        this.session = session;
    }

    @Override
    public final native void onLoginPageInComplete(String code, JSONObject result);
}
