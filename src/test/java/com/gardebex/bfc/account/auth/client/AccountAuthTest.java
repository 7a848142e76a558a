/*
 * Runs BfcAccountAuth and its request builders against AccountAuthBinder inside Robolectric.
 * Device.bindablePersonalCenter installs the personal center at version 4000000 and makes
 * bindService connect at once, so connection events land in connection during the call, while
 * answers come later through the CallBack and are collected in answers. answer waits for them by
 * running the main looper. The tests cover binding, request answers and error codes, the builders'
 * required fields, the parameter JSON, the version gate and the AIDL proxy path.
 */
package com.gardebex.bfc.account.auth.client;

import static com.rallatec.moshujia.Device.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.bbk.personal.AccountAuthBinder;
import com.gardebex.bfc.account.auth.client.request.AuthorizeRequest;
import com.gardebex.bfc.account.auth.client.request.OpenIdRequest;
import com.gardebex.bfc.account.auth.client.request.RefreshTokenRequest;
import com.gardebex.bfc.account.auth.client.request.Request;
import com.gardebex.bfc.account.auth.client.request.TokenRequest;
import com.gardebex.bfc.account.auth.client.request.UserInfoRequest;
import com.rallatec.moshujia.Device;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AccountAuthTest {
    private Application app;
    private BfcAccountAuth auth;
    /**
     * Copy-on-write, so appends from a callback thread and reads on the test thread need no
     * locking.
     */
    private final List<String> connection = new CopyOnWriteArrayList<>();
    private final List<Object[]> answers = new CopyOnWriteArrayList<>();
    /**
     * Each answer is stored as {type, request, response}; the tests cast the last two to String
     * and parse them as JSON.
     */
    private final BfcAccountAuth.CallBack callBack = (type, request, response) -> answers.add(new Object[]{type, request, response});
    private final BfcAccountAuth.ConnectionListener listener = new BfcAccountAuth.ConnectionListener() {
        @Override
        public void onConnected() {
            connection.add("connected");
        }

        @Override
        public void onDisconnected() {
            connection.add("disconnected");
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A fresh client per test, with debug logging on.
        auth = new BfcAccountAuth.Builder().setDebug(true).build(app);
    }

    /**
     * Every field but code is fixed, so the tests vary only the authorization code.
     */
    private TokenRequest token(String code) {
        return new TokenRequest.Builder().setClientId("id").setClientKey("key").setClientKeyArgument("arg")
                .setCode(code).build(app);
    }

    private JSONObject answer(int index) throws Exception {
        // Fails the test when the answer at index has not come within await's five seconds; index
        // 0 waits for the first answer.
        assertTrue(await(() -> answers.size() > index));
        return new JSONObject((String) answers.get(index)[2]);
    }

    @Test
    public void bindTellsTheListenerAndRegistersTheReceiverUnbindUndoesBoth() {
        Device.bindablePersonalCenter();
        Intent callback = new Intent(app.getPackageName() + ".bfc.account.auth.callback.action");
        // With the direct connection Device sets up, onConnected has already run by the time
        // bindService returns true.
        assertTrue(auth.bindService(app, callBack, listener));
        assertEquals(List.of("connected"), connection);
        assertTrue(shadowOf(app).hasReceiverForIntent(callback));

        // unBindService unregisters the callback receiver; onDisconnected is not checked here.
        auth.unBindService(app);
        assertFalse(shadowOf(app).hasReceiverForIntent(callback));
    }

    @Test
    public void enqueueIsAnsweredDirectlyOrByTheCallbackBroadcast() throws Exception {
        Device.bindablePersonalCenter();
        auth.bindService(app, callBack, listener);
        // answers[0] holds type 2, the request JSON with its code, and a success answer whose data
        // has an access token.
        auth.enqueue(app, token("code-1"));
        JSONObject response = answer(0);
        assertEquals(2, answers.get(0)[0]);
        assertEquals("code-1", new JSONObject((String) answers.get(0)[1]).getString("code"));
        assertEquals("0", response.getString("stateCode"));
        assertFalse(response.getJSONObject("data").getString("accessToken").isEmpty());

        // An authorize request comes back as type 1, with its state in the request JSON and a code
        // in data.
        auth.enqueue(app, new AuthorizeRequest.Builder().setClientId("id").setClientKey("key")
                .setClientKeyArgument("arg").setScope("USER_INFO").setState("s").build(app));
        response = answer(1);
        assertEquals(1, answers.get(1)[0]);
        assertEquals("s", new JSONObject((String) answers.get(1)[1]).getString("state"));
        assertFalse(response.getJSONObject("data").getString("code").isEmpty());
    }

    @Test
    public void enqueueAnswersTheErrorCodes() throws Exception {
        // This test never calls Device.bindablePersonalCenter, so no service is mapped for the
        // bind, and the personal center is not installed, which gives 5000.
        auth.bindService(app, callBack, listener);
        auth.enqueue(app, token("c"));
        assertEquals("5000", answer(0).getString("stateCode"));
        // Installed below 4000000 still gives 5000, the same gate isSupport uses.
        Device.install(Device.PERSONAL_CENTER, 3999999);
        auth.enqueue(app, token("c"));
        assertEquals("5000", answer(1).getString("stateCode"));

        // At 4000000 the version gate passes, and with no service mapped the answer is 5002.
        Device.install(Device.PERSONAL_CENTER, 4000000);
        auth.enqueue(app, token("c"));
        assertEquals("5002", answer(2).getString("stateCode"));

        // Removing the active network turns the same set-up's answer into 5001, so the network
        // check comes before the one that gave 5002.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        auth.enqueue(app, token("c"));
        assertEquals("5001", answer(3).getString("stateCode"));
    }

    @Test
    public void buildRefusesAMissingRequiredField() {
        // Each name pairs with the build at the same index, which omits just that field; the
        // builder throws NullPointerException with the field's name as its message.
        String[] missing = {"clientKey", "scope", "state", "code", "refreshToken", "accessToken", "requestUri"};
        Runnable[] builds = {
            () -> new TokenRequest.Builder().setClientId("i").setClientKeyArgument("a").setCode("c").build(app),
            () -> new AuthorizeRequest.Builder().setClientId("i").setClientKey("k").setClientKeyArgument("a").setState("s").build(app),
            () -> new AuthorizeRequest.Builder().setClientId("i").setClientKey("k").setClientKeyArgument("a").setScope("s").build(app),
            () -> new TokenRequest.Builder().setClientId("i").setClientKey("k").setClientKeyArgument("a").build(app),
            () -> new RefreshTokenRequest.Builder().setClientId("i").setClientKey("k").setClientKeyArgument("a").build(app),
            () -> new OpenIdRequest.Builder().setClientId("i").setClientKey("k").setClientKeyArgument("a").build(app),
            () -> new UserInfoRequest.Builder().setClientId("i").setClientKey("k").setClientKeyArgument("a").setAccessToken("t").build(app),
        };
        for (int i = 0; i < builds.length; i++) {
            try {
                builds[i].run();
                // fail throws AssertionError, which the catch below does not take, so a build that
                // succeeds fails the test under that field's name.
                fail(missing[i]);
            } catch (NullPointerException e) {
                assertEquals(missing[i], e.getMessage());
            }
        }
        try {
            // With no type set the builder throws IllegalArgumentException "type < 0", so the
            // unset type is negative; a set type such as 7 is kept.
            new Request.Builder().build(app);
            fail("type");
        } catch (IllegalArgumentException e) {
            assertEquals("type < 0", e.getMessage());
        }
        assertEquals(7, new Request.Builder().setType(7).build(app).getType());
    }

    @Test
    public void getParameterGivesTheRequestAndClientKeys() throws Exception {
        TokenRequest request = new TokenRequest.Builder().setClientId("id").setClientKey("key").setClientKeyArgument("arg")
                .set("code", "set").set("packageName", "set").set("extra", "x").setCode("code-1").build(app);
        JSONObject withSettings = new JSONObject(request.getParameter(app, "{\"host\":\"h\"}"));
        assertEquals("code-1", withSettings.getString("code"));
        // getParameter also adds grantType, clientId and the app's version name and code, which
        // this app reports as 1.0 and 1.
        assertEquals("authorization_code", withSettings.getString("grantType"));
        assertEquals(app.getPackageName(), withSettings.getString("packageName"));
        assertEquals("x", withSettings.getString("extra"));
        assertEquals("id", withSettings.getString("clientId"));
        assertEquals("1.0", withSettings.getString("versionName"));
        assertEquals("1", withSettings.getString("versionCode"));
        // A non-empty settings string goes in verbatim as authClientSettings; null and the empty
        // string leave the key out.
        assertEquals("{\"host\":\"h\"}", withSettings.getString("authClientSettings"));
        assertFalse(new JSONObject(request.getParameter(app, null)).has("authClientSettings"));
        assertFalse(new JSONObject(request.getParameter(app, "")).has("authClientSettings"));
    }

    @Test
    public void isSupportNeedsThePersonalCenter4000000AndTheSdkVersionIsFixed() {
        // isSupport needs the personal center at versionCode 4000000 or more: not installed and
        // 3999999 give false, 4000000 gives true.
        assertFalse(auth.isSupport(app));
        Device.install(Device.PERSONAL_CENTER, 3999999);
        assertFalse(auth.isSupport(app));
        Device.install(Device.PERSONAL_CENTER, 4000000);
        assertTrue(auth.isSupport(app));
        // getSdkVersion answers a fixed string, whatever is installed.
        assertEquals("6.0.20-bugfix", auth.getSdkVersion());
    }

    @Test
    public void aRemoteBinderIsCalledThroughTheProxy() throws Exception {
        AccountAuthBinder service = new AccountAuthBinder(app);
        // A plain Binder with no local interface attached, so asInterface falls back to the Stub's
        // proxy, which marshals each call through transact into this onTransact and on to
        // AccountAuthBinder.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return service.onTransact(code, data, reply, flags);
            }
        };
        IAccountAuthAidlInterface proxy = IAccountAuthAidlInterface.Stub.asInterface(remote);
        // Getting the proxy rather than the binder itself shows the call went through Parcel
        // marshalling.
        assertFalse(proxy instanceof AccountAuthBinder);
        // Type 4 with an accessToken answers with a unionId in data, the field OpenIdResponse
        // reads.
        String response = proxy.request(4, "{\"accessToken\":\"t\"}");
        assertFalse(new JSONObject(response).getJSONObject("data").getString("unionId").isEmpty());
    }
}
