// Stand-in for the phone-number sign-in library's device helper (not had here).
package com.mobile.auth.gatewayauth.utils;

import android.os.Build;

public class DeviceUtils {
    public static String getDeviceType() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
