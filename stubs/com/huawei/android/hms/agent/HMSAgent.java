// Stand-in for Huawei Mobile Services (not rebuilt here): init logs the app it was set up for.
package com.huawei.android.hms.agent;

import android.app.Application;
import android.util.Log;

public class HMSAgent {
    public static boolean init(Application app) {
        Log.i("HMSAgent", "init " + app.getPackageName());
        return true;
    }
}
