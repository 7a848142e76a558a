/*
 * Runnable for ExecutorUtils that passes the listener to SafeRunnable and keeps a LoginPageBridge
 * and a label. Its only work, a(), is native.
 */
package com.mobile.auth.gatewayauth.callback;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.utils.ExecutorUtils;

public final class LoginPageTask extends ExecutorUtils.SafeRunnable {
    // The native method below is implemented in this library.
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-release_alijtca_plus");
    }

    public final LoginPageBridge owner;
    public final String label;

    public LoginPageTask(LoginPageBridge owner, TokenResultListener listener, String label) {
        super(listener);
        this.owner = owner;
        this.label = label;
    }

    @Override
    public final native void a();
}
