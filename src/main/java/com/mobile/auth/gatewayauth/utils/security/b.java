/*
 * Declares static native methods returning booleans, strings and a string list, all backed by the
 * library loaded in the static initializer, which also sets the public, non-final field a; only d
 * is synchronized.
 */
package com.mobile.auth.gatewayauth.utils.security;

import java.util.ArrayList;

public final class b {
    public static String a;

    // The native methods are implemented in the bundled library.
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-release_alijtca_plus");
        a = "CheckRoot";
    }

    public static native Boolean a(String first, String second);

    public static native String a(String value);

    public static native ArrayList<String> a(String[] values);

    public static native boolean a();

    public static native boolean b();

    public static native boolean c();

    public static synchronized native boolean d();
}
