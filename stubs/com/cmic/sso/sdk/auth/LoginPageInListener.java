// Stand-in for the CMCC sign-in SDK (not had here): the answer of its login page.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface LoginPageInListener {
    void onLoginPageInComplete(String code, JSONObject result);
}
