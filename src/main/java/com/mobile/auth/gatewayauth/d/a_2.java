package com.mobile.auth.gatewayauth.d;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {
    public static volatile a_2 a;
    public ExecutorService b = Executors.newFixedThreadPool(5);
    public Context c;

    // The native methods are implemented in the bundled library.
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-release_alijtca_plus");
    }

    public a_2(Context context) {
        this.c = context;
    }

    public static native a_2 a(Context context);
}
