/*
 * Test helpers shared by AccountAuthTest and AppJobsTest, all built on Robolectric shadows:
 * install and bindablePersonalCenter change which apps the package manager knows and which service
 * a bind reaches, await polls a condition while running the main looper, and unity, unityMessage
 * and lastLog read results back from ShadowLog.
 */
package com.rallatec.moshujia;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.bbk.personal.AccountAuthBinder;
import com.rallatec.moshujia.alipay.Alipay;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The device's part for the tests and the start example: other apps installed, the personal
 * center's service bound, and what the game got from the plugin.
 */
public final class Device {
    /**
     * The package name, also the prefix of the service action that bindablePersonalCenter maps.
     */
    public static final String PERSONAL_CENTER = "com.bbk.personal";

    private Device() {
    }

    public static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Installs the personal center and lets a bind reach its service directly. As in a new process,
     * the plugin holds no client of an earlier test.
     */
    public static void bindablePersonalCenter() {
        try {
            Field client = Alipay.class.getDeclaredField("bfcAccountAuth");
            client.setAccessible(true);
            // A null target sets the static field, dropping any client an earlier test left.
            client.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Exactly 4000000, the lowest version isSupport accepts.
        install(PERSONAL_CENTER, 4000000);
        Intent intent = new Intent(PERSONAL_CENTER + ".bfc.account.auth.service").setPackage(PERSONAL_CENTER);
        // Only a bind whose intent matches this action and package is answered, with
        // AccountAuthBinder as the service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(PERSONAL_CENTER, "AccountAuthService"),
                new AccountAuthBinder(RuntimeEnvironment.getApplication()));
        // onServiceConnected runs inside bindService itself, so a bind is complete before the call
        // returns.
        shadowOf(RuntimeEnvironment.getApplication()).setBindServiceCallsOnServiceConnectedDirectly(true);
    }

    /** Until the condition holds, for up to five seconds, lets the main looper run. */
    public static boolean await(BooleanSupplier condition) {
        // A deadline five seconds ahead, 5,000,000,000 ns, on the monotonic nanoTime clock.
        long end = System.nanoTime() + 5_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                return false;
            }
            // Runs the tasks posted to the main thread, so answers posted there get delivered.
            ShadowLooper.idleMainLooper();
            try {
                // Gives background threads time before the next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
        return true;
    }

    /** What the game got through UnityPlayer.UnitySendMessage, as GameObject.Method(message). */
    public static List<String> unity() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The message of the last GameObject.Method line that the game got, or null. */
    public static String unityMessage(String method) {
        String message = null;
        for (String line : unity()) {
            if (line.startsWith(method + "(")) {
                // For method ShareSDK.SendBBKToken, 21 characters, and line
                // ShareSDK.SendBBKToken(abc), this takes index 22 up to just before the closing
                // parenthesis, giving abc; a later match overwrites an earlier one.
                message = line.substring(method.length() + 1, line.length() - 1);
            }
        }
        return message;
    }

    public static String lastLog(String tag) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        // null when nothing was logged under the tag, which AppJobsTest uses to show HMS was not
        // set up.
        return items.isEmpty() ? null : items.get(items.size() - 1).msg;
    }
}
