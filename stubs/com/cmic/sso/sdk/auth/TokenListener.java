// Stand-in for the CMCC sign-in SDK (not had here): the answer to a token request.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int code, JSONObject result);
}
