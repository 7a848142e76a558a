/*
 * Three static native checks that return a boolean, one of them taking a Context; all are
 * synchronized on the class, so no two run at once.
 */
package com.mobile.auth.gatewayauth.utils.security;

import android.content.Context;

public final class a {
    // The native methods are implemented in the bundled library.
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-release_alijtca_plus");
    }

    public static synchronized native boolean a();

    public static synchronized native boolean a(Context context);

    public static synchronized native boolean b();
}
