/*
 * Static helpers over the package manager. getPackageInfo turns NameNotFoundException into null,
 * and the install check and the version getters build on that, so a missing package reads as not
 * installed, versionCode -1 or versionName null rather than as an exception. The one-argument
 * getters ask about the calling app's own package. checkNotNull throws a NullPointerException
 * whose message is the given text.
 */
package com.gardebex.bfc.account.auth.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Utils {
    private Utils() {
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    /**
     * The versionCode of another app, or -1 when it isn't installed.
     */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null ? null : info.versionName;
    }

    public static int getVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flags 0 is enough here, since versionCode and versionName need no extra flag.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
