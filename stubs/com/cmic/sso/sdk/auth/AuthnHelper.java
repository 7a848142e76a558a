// Stand-in for the CMCC sign-in SDK (not had here): the helper and its over-time in ms.
package com.cmic.sso.sdk.auth;

import android.content.Context;

public class AuthnHelper {
    private static AuthnHelper instance;
    private long overTime;

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }
}
