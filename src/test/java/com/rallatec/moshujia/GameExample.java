/*
 * Runs the plugin's calls in a fixed order and prints each step's result, as the game would see
 * it. Each step goes through call, which prints the returned value and then any new entries in
 * Device.unity(). The field seen marks how far that list has been printed, so the steps must run
 * one after another on the same instance. Only the steps marked answered wait for a new entry; the
 * others print whatever has already arrived.
 */
package com.rallatec.moshujia;

import static com.rallatec.moshujia.Device.await;
import static com.rallatec.moshujia.Device.unity;
import static com.rallatec.moshujia.Device.unityMessage;

import android.app.Activity;

import com.rallatec.moshujia.alipay.Alipay;
import com.sun.net.httpserver.HttpServer;

import example.vendor.api.PayServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The start: plays the game's part. Robolectric creates MyApplication from the manifest; this
 * puts the device in place, calls the plugin on an activity as the game would and prints what the
 * game gets back. Run it with: mvn -B -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Index of the first unity() entry not yet printed. It only grows, so each step prints just
     * the entries that arrived since the step before.
     */
    private int seen;

    /** Calls the plugin and prints what it returned and, for an answered call, what the game got. */
    private void call(String method, boolean answered, Callable<Object> call) throws Exception {
        Object returned = call.call();
        System.out.println("game -> " + method + (returned == null ? "" : " returned \"" + returned + "\""));
        // For an answered step, this waits until unity() holds more entries than have been
        // printed. For the other steps the condition is true at once, so nothing is waited for.
        await(() -> !answered || unity().size() > seen);
        for (; seen < unity().size(); seen++) {
            System.out.println("   game got " + unity().get(seen));
        }
    }

    @Test
    public void play() throws Exception {
        Device.bindablePersonalCenter();
        Device.install("com.tencent.mm", 1);
        // Started before any call and stopped in the finally block, so port 80 is freed even when
        // a step throws.
        HttpServer payServer = PayServer.start(80);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Alipay plugin = new Alipay();
        try {
            call("initUmeng", false, () -> plugin.initUmeng(activity, ""));
            call("getRegistrationId", false, () -> plugin.getRegistrationId(activity));
            call("loginAction", false, () -> { plugin.loginAction(activity); return null; });
            String payinfo = plugin.getReultForHttpPost("alipay");
            call("getReultForHttpPost(alipay)", false, () -> payinfo);
            call("Alipay (unpaid here)", false, () -> plugin.Alipay(activity, payinfo));
            call("Wxpay", false, () -> plugin.Wxpay(activity, "{\"appid\":\"wx\",\"partnerid\":\"1\",\"prepayid\":\"2\","
                    + "\"noncestr\":\"3\",\"timestamp\":\"4\",\"package\":\"Sign=WXPay\",\"sign\":\"5\"}"));
            call("Openwx", false, () -> plugin.Openwx(activity));
            // The BBK steps and onekeyLogin are marked answered, so each one waits until it has
            // produced at least one new entry.
            call("BBKLogin", true, () -> { plugin.BBKLogin(activity); return null; });
            call("BBKaccessToken", true, () -> { plugin.BBKaccessToken(activity, unityMessage("ShareSDK.SendBBKCode")); return null; });
            call("BBKOpenId", true, () -> { plugin.BBKOpenId(activity, unityMessage("ShareSDK.SendBBKToken")); return null; });
            call("onekeyLogin", true, () -> plugin.onekeyLogin(activity));
        } finally {
            payServer.stop(0);
        }
    }
}
