// Stand-in for the phone-number sign-in library's log (not had here).
package com.mobile.auth.gatewayauth.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "gatewayauth";

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
