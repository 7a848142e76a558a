package com.mobile.auth.gatewayauth.utils.security;

import android.content.Context;

public final class c {
    public static int a;

    // The native methods are implemented in the bundled library.
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-release_alijtca_plus");
        a = -1;
    }

    public static final native String a(Context context, String key);

    public static native boolean a(Context context);
}
