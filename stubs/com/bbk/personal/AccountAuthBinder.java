// Stand-in for the personal-center app's account service (a sign-in service, not rebuilt here).
// Type 1 (authorize) answers "wait" and sends its code by the caller's callback broadcast; type 2
// turns a code into an access token, type 4 an access token into a union id; 3 and 5 answer success.
package com.bbk.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gardebex.bfc.account.auth.client.ErrorCode;
import com.gardebex.bfc.account.auth.client.IAccountAuthAidlInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AccountAuthBinder extends IAccountAuthAidlInterface.Stub {
    private final Context context;

    public AccountAuthBinder(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String request(int type, String request) {
        try {
            JSONObject req = new JSONObject(request);
            JSONObject data = new JSONObject();
            if (type == 1) {
                data.put("code", UUID.randomUUID().toString());
            } else if (type == 2) {
                data.put("accessToken", derive("token", req.getString("code")));
            } else if (type == 4) {
                data.put("unionId", derive("union", req.getString("accessToken")));
            }
            String response = new JSONObject().put("stateCode", "0").put("stateInfo", "success")
                    .put("data", data).toString();
            if (type != 1) {
                return response;
            }
            Bundle extra = new Bundle();
            extra.putString("bfc-account-auth-request", request);
            extra.putString("bfc-account-auth-response", response);
            extra.putInt("bfc-account-auth-type", type);
            context.sendBroadcast(new Intent(req.getString("packageName") + ".bfc.account.auth.callback.action")
                    .putExtra("bfc-account-auth", extra));
            return "wait";
        } catch (JSONException e) {
            return ErrorCode.createErrorResponse("1", e.getMessage());
        }
    }

    private static String derive(String kind, String value) {
        return UUID.nameUUIDFromBytes((kind + ":" + value).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
