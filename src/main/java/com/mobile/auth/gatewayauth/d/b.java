/*
 * Declares static native methods, each taking an Android Context and most also a name or key,
 * whose bodies live in a shared library loaded once when the class is first initialized. Every
 * method except the two generic ones is a synchronized static method, so those lock on the class
 * object and run one at a time. The two generic methods take no lock and may run alongside any
 * other call.
 */
package com.mobile.auth.gatewayauth.d;

import android.content.Context;

import com.mobile.auth.gatewayauth.model.ConfigRule;

import java.util.HashMap;

public final class b {
    // The native methods are implemented in the bundled library.
    static {
        // This runs before any native method can be called. If the library cannot be found or
        // loaded, loadLibrary throws UnsatisfiedLinkError and the class fails to initialize.
        System.loadLibrary("alicomphonenumberauthsdk-nolog-release_alijtca_plus");
    }

    /**
     * The return type is inferred at each call site, so whatever the native side returns is cast
     * there, and a mismatch surfaces as ClassCastException in the caller.
     */
    public static native <T> T a(Context context, String name, String key, T defaultValue);

    public static synchronized native HashMap<String, Object> a(Context context, String name);

    public static synchronized native void a(Context context);

    public static synchronized native void a(Context context, String key, String value);

    public static synchronized native void a(Context context, HashMap<String, Object> map, String name);

    public static synchronized native int b(Context context, String name, String key);

    public static synchronized native ConfigRule b(Context context);

    public static synchronized native void b(Context context, String name);

    public static native <T> void b(Context context, String name, String key, T value);

    public static synchronized native int c(Context context, String name);

    public static synchronized native HashMap<String, Object> c(Context context);

    public static synchronized native void d(Context context, String name);

    public static synchronized native int e(Context context, String name);

    public static synchronized native void f(Context context, String name);

    public static synchronized native int g(Context context, String name);

    public static synchronized native void h(Context context, String name);

    public static synchronized native int i(Context context, String name);

    public static synchronized native void j(Context context, String name);

    public static synchronized native int k(Context context, String name);

    public static synchronized native void l(Context context, String name);

    public static synchronized native int m(Context context, String name);

    public static synchronized native void n(Context context, String name);

    public static synchronized native int o(Context context, String name);
}
