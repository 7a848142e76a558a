// Stand-in for the phone-number sign-in library's report (not had here): logs what it would send.
package com.mobile.auth.gatewayauth.report;

import android.content.Context;

import com.mobile.auth.gatewayauth.utils.LogUtils;

public class ReportHelper {
    public static void report(Context context) {
        LogUtils.logInfo("report " + context.getPackageName());
    }
}
