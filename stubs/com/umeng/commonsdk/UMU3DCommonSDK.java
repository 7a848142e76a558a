// Stand-in for Umeng's analytics SDK (not rebuilt here): init logs the app key and channel.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMU3DCommonSDK {
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMU3DCommonSDK", "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    /**
     * Ignores the flag; Umeng's SDK switches its log on or off.
     */
    public static void setLog(boolean enabled) {
    }
}
