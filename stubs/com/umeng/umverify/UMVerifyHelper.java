// Stand-in for Umeng's one-tap sign-in service (not rebuilt here): available while the SIM is
// ready; getLoginToken answers with a new token while it is and a data network is up, else with a
// failure. It shows no login page.
package com.umeng.umverify;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class UMVerifyHelper {
    private final Context context;
    private UMTokenResultListener listener;

    private UMVerifyHelper(Context context, UMTokenResultListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(context, listener);
    }

    /**
     * Ignores the secret, which Umeng's SDK uses to authorize the app.
     */
    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public boolean checkEnvAvailable() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null && telephony.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    /**
     * Shows no login page and ignores the timeout and the context argument. Umeng's SDK opens its
     * authorization page here.
     */
    public void getLoginToken(Context context, int timeout) {
        ConnectivityManager connectivity = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        JSONObject ret = new JSONObject();
        try {
            if (checkEnvAvailable() && network != null && network.isConnected()) {
                ret.put("code", "0").put("token", UUID.randomUUID().toString());
                listener.onTokenSuccess(ret.toString());
            } else {
                ret.put("code", "1").put("msg", "no SIM or no data network");
                listener.onTokenFailed(ret.toString());
            }
        } catch (JSONException e) {
            listener.onTokenFailed(e.getMessage());
        }
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }
}
