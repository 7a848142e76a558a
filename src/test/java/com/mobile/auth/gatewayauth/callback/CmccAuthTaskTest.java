/*
 * Drives the CMCC token completion path of CmccAuthTask with its native failure call replaced: the
 * shadow records each call as "code|message". complete wraps the session in a CmccTokenBridge and
 * runs a TokenCompleteTask with the parsed response, and sent reads back the Base64 payloads from
 * "sendValidRequest " lines logged under the gatewayauth tag. The tests check the session's
 * fields, the branch with no listener, the failure branches, the pre-login branch and the send of
 * a non-empty token.
 */
package com.mobile.auth.gatewayauth.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CmccAuthTaskTest.ShadowCmccAuthTask.class)
public class CmccAuthTaskTest {
    /** The native failure call, recorded. */
    @Implements(CmccAuthTask.class)
    public static class ShadowCmccAuthTask {
        /**
         * Static, so setUp clears it before each test.
         */
        static final List<String> failures = new ArrayList<>();

        @Implementation
        protected void a(String result, String code, String message) {
            failures.add(code + "|" + message);
        }
    }

    private final List<String> heard = new ArrayList<>();
    private final TokenResultListener listener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String ret) {
            heard.add("success " + ret);
        }

        @Override
        public void onTokenFailed(String ret) {
            heard.add("failed " + ret);
        }
    };
    private Context context;
    private CmccAuthTask session;

    @Before
    public void setUp() {
        ShadowCmccAuthTask.failures.clear();
        context = RuntimeEnvironment.getApplication();
        // The timeout of 3000 goes both to the session and to its authnHelper's over-time.
        session = new CmccAuthTask(context, listener, "app-id", "app-key", 3000);
    }

    private void complete(String response) throws Exception {
        CmccTokenBridge bridge = new CmccTokenBridge(session);
        // run() is called directly, so each completion ends before complete returns; a null
        // response passes a null JSONObject.
        new TokenCompleteTask(bridge, listener, response == null ? null : new JSONObject(response)).run();
    }

    private List<String> sent() {
        List<String> requests = new ArrayList<>();
        // Logs build up over the test, so the list holds every send so far, not only the latest.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("gatewayauth")) {
            if (item.msg.startsWith("sendValidRequest ")) {
                requests.add(item.msg.substring("sendValidRequest ".length()));
            }
        }
        return requests;
    }

    @Test
    public void sessionKeepsItsSetUp() {
        assertSame(context, session.context);
        assertSame(listener, session.tokenResultListener);
        assertEquals("app-id", session.appId);
        assertEquals("app-key", session.appKey);
        assertEquals(3000, session.authnHelper.getOverTime());
        assertEquals(3000, session.timeout);
        assertEquals("cm_zyhl", session.vendorKey);
        assertEquals("CMCC", session.operatorName);
    }

    @Test
    public void withoutAListenerOnlyALog() throws Exception {
        // With no token listener the completion only logs, even for code 200, and never reaches
        // the failure call.
        session.tokenResultListener = null;
        complete("{\"resultCode\":\"200\"}");
        assertTrue(ShadowCmccAuthTask.failures.isEmpty());
        assertEquals("cmcc：mTokenListener is null return!", ShadowLog.getLogsForTag("gatewayauth").get(0).msg);
    }

    @Test
    public void anEmptyResponseOrAnotherCodeFails() throws Exception {
        // The shadow's code + "|" shows what each case passed: a null response an empty code,
        // 200087 itself with the raw JSON in the message, and {} a null code, printed as "null".
        complete(null);
        complete("{\"resultCode\":\"200087\"}");
        complete("{}");
        assertEquals(List.of("|CMCC 获得的手机授权码结果为空",
                "200087|获得的手机授权码失败：{\"resultCode\":\"200087\"}", "null|获得的手机授权码失败：{}"),
                ShadowCmccAuthTask.failures);
        assertTrue(sent().isEmpty());
    }

    @Test
    public void preLoginSuccessTellsThePreLoginListenerAndRecordsTheStruct() throws Exception {
        List<String> vendors = new ArrayList<>();
        // authType 4 with a pre-login listener makes a 103000 success report the operator name
        // CMCC there, with no send and nothing for the token listener.
        session.authType = 4;
        session.preLoginResultListener = new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                vendors.add(vendor);
            }

            @Override
            public void onTokenFailed(String vendor, String ret) {
                vendors.add("failed");
            }
        };
        complete("{\"resultCode\":\"103000\",\"token\":\"t\"}");
        assertEquals(List.of("CMCC"), vendors);
        assertTrue(session.uStruct.isSuccess());
        // The struct gets an end time and a whole duration in milliseconds that is not negative.
        assertNotNull(session.uStruct.getEndTime());
        assertTrue(Long.parseLong(session.uStruct.getWholeMS()) >= 0);
        assertTrue(sent().isEmpty());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void aTokenIsSentAsAnEncodedValidRequest() throws Exception {
        // Success with an empty token sends nothing.
        complete("{\"resultCode\":\"103000\",\"token\":\"\"}");
        assertTrue(sent().isEmpty());
        complete("{\"resultCode\":\"103000\",\"token\":\"tok-1\"}");
        assertEquals(1, sent().size());
        // The payload is Base64 without line breaks over UTF-8 JSON that carries the token as
        // accessCode, the vendor key and osType android.
        JSONObject request = new JSONObject(new String(Base64.decode(sent().get(0), Base64.NO_WRAP), "UTF-8"));
        assertEquals("tok-1", request.getString("accessCode"));
        assertEquals("cm_zyhl", request.getString("vendorKey"));
        assertEquals("android", request.getString("osType"));
        assertTrue(session.uStruct.isSuccess());
        assertTrue(ShadowCmccAuthTask.failures.isEmpty());
        // The send alone does not tell the token listener anything.
        assertTrue(heard.isEmpty());
    }
}
