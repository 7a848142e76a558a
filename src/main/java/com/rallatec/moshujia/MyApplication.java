/*
 * At process start, reads the Channel value from the manifest metadata and uses it to decide
 * whether to start the Huawei HMS agent and to label the Umeng common SDK. It then registers for
 * Umeng push and installs a notification click handler. Push registration results are only logged,
 * and a clicked notification carrying a jump extra forwards that value to Unity.
 */
package com.rallatec.moshujia;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.huawei.android.hms.agent.HMSAgent;
import com.umeng.commonsdk.UMU3DCommonSDK;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.unity3d.player.UnityPlayer;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // This default survives only when the package lookup throws; if the metadata has no
        // Channel key, getString returns null and that null is used below.
        String channel = "Umeng";
        PushAgent mPushAgent ;
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(this.getPackageName(),
                            PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("Channel");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Calling equals on the constant keeps a null channel from throwing; HMS is started only
        // for this one channel value.
        if ("华为应用商城".equals(channel)){
            HMSAgent.init(this);
        }
        UMU3DCommonSDK.init(this, "", channel, 1, "");
        UMU3DCommonSDK.setLog(false);
          mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i("", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i("", s + "," + s1);
            }
        });

        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                // Sends the jump extra to the SendMessage method of the Unity object ShareSDK,
                // then continues with the default launch.
                if(msg.extra.containsKey("jump")){
                                UnityPlayer.UnitySendMessage("ShareSDK","SendMessage",msg.extra.get("jump"));

                }
                super.launchApp(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Custom actions skip the default handling and only show the message's custom
                // payload as a long toast.
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        };

        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }

}
