/*
 * Exercises the game plugin inside Robolectric: the application's start-up with Umeng and push
 * set-up, notification clicks, and the game-facing calls of Alipay for pay, WeChat, the
 * personal-center login and one-key login. Results are read back from logs: Device.unity lists
 * what reached the game through UnitySendMessage, and lastLog gives the newest line under a tag.
 * Device.install and Device.bindablePersonalCenter provide the other apps a call needs, and
 * Device.await runs the main looper until an asynchronous answer lands.
 */
package com.rallatec.moshujia;

import static com.rallatec.moshujia.Device.await;
import static com.rallatec.moshujia.Device.lastLog;
import static com.rallatec.moshujia.Device.unity;
import static com.rallatec.moshujia.Device.unityMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.alipay.sdk.app.PayTask;
import com.rallatec.magicmathslsd.apshare.ShareEntryActivity;
import com.rallatec.magicmathslsd.yxapi.YXEntryActivity;
import com.rallatec.moshujia.alipay.Alipay;
import com.sun.net.httpserver.HttpServer;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.umverify.listener.UMTokenResultListener;

import example.vendor.api.PayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * A complete pay order; wxpayAnswers removes its sign pair to get the missing-field answer.
     */
    private static final String WX_PAY = "{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\","
            + "\"noncestr\":\"n1\",\"timestamp\":\"1\",\"package\":\"Sign=WXPay\",\"sign\":\"s1\"}";

    private Application app;
    private Activity activity;
    private Alipay alipay;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        alipay = new Alipay();
    }

    @After
    public void tearDown() {
        // The paid switch is static, so it is reset after every test;
        // alipayTellsTheGameOnlyWhenPaid turns it on.
        PayTask.answerPaid(false);
    }

    @Test
    public void appStartSetsUpUmengWithTheManifestChannelAndRegistersPush() {
        // Robolectric created the manifest's application, whose onCreate has already run and
        // logged.
        assertTrue(app instanceof MyApplication);
        assertTrue(lastLog("UMU3DCommonSDK").contains("channel=Umeng"));
        String token = PushAgent.getInstance(app).getRegistrationId();
        // Start-up logs the push registration id as its newest line under the empty tag.
        assertEquals(token, lastLog(""));
        // With the default channel, no HMS set-up is logged.
        assertNull(lastLog("HMSAgent"));
    }

    @Test
    public void huaweiChannelSetsUpHms() {
        // Changing the Channel meta-data and rerunning onCreate takes the other set-up branch; the
        // channel value also reaches the Umeng set-up log.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("Channel", "华为应用商城");
        app.onCreate();
        assertTrue(lastLog("HMSAgent").startsWith("init"));
        assertTrue(lastLog("UMU3DCommonSDK").contains("channel=华为应用商城"));
    }

    @Test
    public void notificationClickJumpsInTheGameOrToastsTheCustomAction() {
        UMessage msg = new UMessage();
        PushAgent.getInstance(app).getNotificationClickHandler().launchApp(app, msg);
        // A notification without a jump extra sends nothing to the game.
        assertTrue(unity().isEmpty());
        msg.extra.put("jump", "shop");
        msg.custom = "gift";
        PushAgent.getInstance(app).getNotificationClickHandler().launchApp(app, msg);
        // The jump extra reaches the game as ShareSDK.SendMessage with its value.
        assertEquals("ShareSDK.SendMessage(shop)", unity().get(0));
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, msg);
        // A custom action is shown as a toast of msg.custom.
        assertEquals("gift", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void initUmengReturnsTheChannelAndTellsPushTheAppStarted() {
        // initUmeng answers the manifest channel, Umeng by default, and tells push the app
        // started.
        assertEquals("Umeng", alipay.initUmeng(activity, ""));
        assertTrue(lastLog("PushAgent").startsWith("onAppStart"));
    }

    @Test
    public void getRegistrationIdReturnsThePushRegistration() {
        // The same value that start-up logged under the empty tag.
        assertEquals(lastLog(""), alipay.getRegistrationId(activity));
    }

    @Test
    public void loginActionRecordsRegister() {
        alipay.loginAction(activity);
        assertEquals("logAction REGISTER", lastLog("GDTAction"));
    }

    @Test
    public void payOrderPostsA15CharacterOrderAndReturnsThePayinfo() throws Exception {
        // PayServer answers on port 80; stopping it in finally frees the port even when the
        // assertion fails.
        HttpServer server = PayServer.start(80);
        try {
            String payinfo = alipay.getReultForHttpPost("wx");
            // The order number is 15 digits or dashes, and the payinfo text is the assertion's
            // message on failure.
            assertTrue(payinfo, payinfo.matches("order_sn=[0-9-]{15}&pay_type=wx"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void alipayTellsTheGameOnlyWhenPaid() throws InterruptedException {
        alipay.Alipay(activity, "order-1");
        // await would run the main looper; this waits, without running it, for the answer to be queued
        for (int i = 0; i < 500 && shadowOf(app.getMainLooper()).isIdle(); i++) {
            // At most 500 sleeps of 10 ms, about five seconds, like await.
            Thread.sleep(10);
        }
        // The answer is now queued on the main looper; running it for an unpaid result sends
        // nothing to the game.
        assertFalse(shadowOf(app.getMainLooper()).isIdle());
        ShadowLooper.idleMainLooper();
        assertTrue(unity().isEmpty());

        PayTask.answerPaid(true);
        // Alipay returns the order id at once; the paid answer then reaches the game as
        // MainCamera.PayResult with that id.
        assertEquals("order-2", alipay.Alipay(activity, "order-2"));
        assertTrue(await(() -> unity().contains("MainCamera.PayResult(order-2)")));
    }

    @Test
    public void wxpayAnswers() {
        // Before com.tencent.mm is installed, Wxpay answers an empty string and the latest toast's
        // text is empty too.
        assertEquals("", alipay.Wxpay(activity, WX_PAY));
        assertEquals("", ShadowToast.getTextOfLatestToast());

        Device.install("com.tencent.mm", 1);
        assertEquals("", alipay.Wxpay(activity, WX_PAY));
        // Once it is installed, the pay request goes out, as its log with prepayId=pre1 shows.
        assertTrue(lastLog("WXAPI").contains("prepayId=pre1"));
        // An answer with retcode -1 returns its retmsg.
        assertEquals("busy", alipay.Wxpay(activity, "{\"retcode\":-1,\"retmsg\":\"busy\"}"));
        // Without sign, the JSON lookup's error text is what comes back.
        assertEquals("No value for sign", alipay.Wxpay(activity, WX_PAY.replace(",\"sign\":\"s1\"", "")));
    }

    @Test
    public void openwxOpensWeChatWhenInstalled() {
        assertFalse(alipay.Openwx(activity));
        Device.install("com.tencent.mm", 1);
        // Opening WeChat starts an activity for its package.
        assertTrue(alipay.Openwx(activity));
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getPackage());
    }

    @Test
    public void bbkLoginSendsTheAuthorizeCode() {
        Device.bindablePersonalCenter();
        // BBKLogin answers asynchronously; the authorize code reaches the game as
        // ShareSDK.SendBBKCode.
        alipay.BBKLogin(activity);
        assertTrue(await(() -> !unity().isEmpty()));
        assertTrue(unity().get(0).matches("ShareSDK\\.SendBBKCode\\(.+\\)"));
    }

    @Test
    public void bbkAccessTokenAndOpenIdReachTheGame() {
        Device.bindablePersonalCenter();
        alipay.BBKLogin(activity);
        // The token message from BBKaccessToken is fed back into BBKOpenId, and that yields a
        // non-empty open id message.
        alipay.BBKaccessToken(activity, "code-1");
        assertTrue(await(() -> unityMessage("ShareSDK.SendBBKToken") != null));
        alipay.BBKOpenId(activity, unityMessage("ShareSDK.SendBBKToken"));
        assertTrue(await(() -> unityMessage("ShareSDK.SendBBKOpenId") != null));
        assertFalse(unityMessage("ShareSDK.SendBBKOpenId").isEmpty());
    }

    @Test
    public void onekeyLoginSendsTheTokenOrTheLoginPage() throws Exception {
        // With network and SIM a token is sent; the pattern wants a non-blank token followed by
        // one space.
        assertTrue(alipay.onekeyLogin(activity));
        assertTrue(unity().get(0), unity().get(0).matches("ShareSDK\\.SendToken\\(\\S+ \\)"));

        // The listener is private, so reflection reaches it; a success text that is not a token
        // sends the game to the login page.
        Field listener = Alipay.class.getDeclaredField("mTokenListener");
        listener.setAccessible(true);
        ((UMTokenResultListener) listener.get(alipay)).onTokenSuccess("not a token");
        assertEquals("ShareSDK.SendMessage(loginpage)", unity().get(1));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a network onekeyLogin still returns true, but sends the login page.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertTrue(alipay.onekeyLogin(activity));
        assertEquals("ShareSDK.SendMessage(loginpage)", unity().get(2));

        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a SIM it returns false and sends nothing new, leaving three messages.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(alipay.onekeyLogin(activity));
        assertEquals(3, unity().size());
    }

    @Test
    public void shareEntryActivityOpensAndCloses() {
        Intent intent = new Intent(app, ShareEntryActivity.class).putExtra("share", "ok");
        // Created with its extra, the share entry finishes itself at once.
        assertTrue(Robolectric.buildActivity(ShareEntryActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void yxEntryActivityTakesTheMessageAndCloses() {
        Intent intent = new Intent(app, YXEntryActivity.class).putExtra("message", "ok");
        // Created with its message extra, the entry finishes itself at once.
        assertTrue(Robolectric.buildActivity(YXEntryActivity.class, intent).create().get().isFinishing());
    }
}
