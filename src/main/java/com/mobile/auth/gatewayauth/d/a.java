/*
 * Each instance keeps the given Context and its own fixed pool of five threads; a(Context) is
 * native and returns an instance, and field a is volatile.
 */
package com.mobile.auth.gatewayauth.d;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a {
    public static volatile a a;
    public ExecutorService b = Executors.newFixedThreadPool(5);
    public Context c;

    // The native methods are implemented in the bundled library.
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-release_alijtca_plus");
    }

    public a(Context context) {
        this.c = context;
    }

    public static native a a(Context context);
}
