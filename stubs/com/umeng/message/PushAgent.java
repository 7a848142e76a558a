// Stand-in for Umeng push (not rebuilt here): register gives the app a registration id, and the
// click handler is kept where the host's part (a test, the start example) clicks a notification.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private String registrationId;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    /**
     * Answers at once, on the caller's thread, with a random id. Umeng registers with its server
     * and calls back later.
     */
    public void register(IUmengRegisterCallback callback) {
        registrationId = UUID.randomUUID().toString().replace("-", "");
        callback.onSuccess(registrationId);
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void onAppStart() {
        Log.i("PushAgent", "onAppStart " + context.getPackageName());
    }
}
