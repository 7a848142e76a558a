/*
 * Logs to android.util.Log through d and w only after setDebug(true); isDebug starts false, so
 * every call stays silent until then.
 */
package com.gardebex.bfc.account.auth.client;

import android.util.Log;

final class L {
    private static boolean isDebug = false;

    private L() {
    }

    static void setDebug(boolean debug) {
        isDebug = debug;
    }

    static void d(String tag, String message) {
        if (isDebug) {
            Log.d(tag, message);
        }
    }

    static void w(String tag, String message) {
        if (isDebug) {
            Log.w(tag, message);
        }
    }
}
