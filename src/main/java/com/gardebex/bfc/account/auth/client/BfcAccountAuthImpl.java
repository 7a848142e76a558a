/*
 * Implements BfcAccountAuth on top of AidlManager for the "com.bbk.personal" package. bindService
 * stores the callback and binds. On success it registers a receiver for "<own
 * package>.bfc.account.auth.callback.action" broadcasts, which deliver further responses through
 * the same CallBack. enqueue answers locally with 5000 when the service is unsupported and 5001
 * when there is no network. Otherwise it runs the request on the shared pool, so those callbacks
 * arrive on a pool thread. Requests only succeed after bindService has connected.
 */
package com.gardebex.bfc.account.auth.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import com.gardebex.bfc.account.auth.client.request.IRequest;

class BfcAccountAuthImpl implements BfcAccountAuth {
    /**
     * The minimum version code of the service app that isSupport accepts.
     */
    private static final int SERVICE_SUPPORT_VERSION = 4000000;
    private static final String SERVICE = "com.bbk.personal";
    private AidlManager mAidlManager;
    private CallBack mCallBack;
    private BfcAccountAuthImpl.CallBackReceiver mCallBackReceiver = null;

    BfcAccountAuthImpl(Context context, Settings settings) {
        L.setDebug(settings.isDebug());
        this.mAidlManager = new AidlManager(settings);
    }

    public boolean bindService(Context context, CallBack callBack, ConnectionListener listener) {
        Utils.checkNotNull(context, "context == null");
        this.mCallBack = callBack;
        this.mAidlManager.setConnectionListener(listener);
        this.mAidlManager.setCallBack(callBack);
        boolean flag = this.mAidlManager.bindService(context, SERVICE);
        // The receiver is registered at most once and only after a successful bind. While it
        // exists, later binds skip this block.
        if(flag && this.mCallBackReceiver == null) {
            this.mCallBackReceiver = new BfcAccountAuthImpl.CallBackReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(context.getPackageName() + ".bfc.account.auth.callback.action");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The personal center, another app, sends the callback broadcast.
                context.registerReceiver(this.mCallBackReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(this.mCallBackReceiver, intentFilter);
            }
            // The callback is set after registration, and onReceive drops any broadcast that
            // arrives while it is still null.
            this.mCallBackReceiver.setCallBack(callBack);
        }

        return flag;
    }

    public void unBindService(Context context) {
        Utils.checkNotNull(context, "context == null");
        this.mAidlManager.unBindService(context);
        this.mAidlManager.setConnectionListener(null);
        this.mAidlManager.setCallBack(null);
        this.mCallBack = null;
        if(this.mCallBackReceiver != null) {
            this.mCallBackReceiver.setCallBack(null);
            // Android throws IllegalArgumentException if this receiver was never registered
            // through this Context, so pass the Context that was used in bindService.
            context.unregisterReceiver(this.mCallBackReceiver);
            this.mCallBackReceiver = null;
        }

    }

    public void enqueue(final Context context, final IRequest request) {
        Utils.checkNotNull(context, "context == null");
        Utils.checkNotNull(request, "request == null");
        // Both checks run on the caller's thread before any work is queued.
        if(!this.isSupport(context)) {
            if(this.mCallBack != null) {
                this.mCallBack.onResponse(request.getType(), request.getParameter(context, null), ErrorCode.createErrorResponse("5000", "当前个人中心版本不支持"));
            }
        } else if(!isConnectedNetwork(context)) {
            if(this.mCallBack != null) {
                this.mCallBack.onResponse(request.getType(), request.getParameter(context, null), ErrorCode.createErrorResponse("5001", "No network"));
            }
        } else {
            // The binder call blocks until the remote side returns, so it runs on a pool thread
            // instead of the caller's.
            ExecutorsUtils.execute(new Runnable() {
                public void run() {
                    mAidlManager.request(context, request);
                }
            });
        }
    }

    public String getSdkVersion() {
        return "6.0.20-bugfix";
    }

    public boolean isSupport(Context context) {
        // An installed app whose version code is below SERVICE_SUPPORT_VERSION still yields false.
        return Utils.isAppInstalled(context, SERVICE) && Utils.getVersionCode(context, SERVICE) >= SERVICE_SUPPORT_VERSION;
    }

    /**
     * Returns false when there is no ConnectivityManager, no active network, or a network that is
     * not connected.
     */
    public static boolean isConnectedNetwork(Context context) {
        boolean flag = false;
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if(networkInfo != null && networkInfo.isConnected()) {
                flag = true;
            }
        }

        return flag;
    }

    static class CallBackReceiver extends BroadcastReceiver {
        private CallBack mCallBack;

        CallBackReceiver() {
        }

        void setCallBack(CallBack callBack) {
            this.mCallBack = callBack;
        }

        public void onReceive(Context context, Intent intent) {
            if(this.mCallBack != null && intent != null) {
                // A broadcast without this bundle is ignored. A missing type key reads as 0.
                Bundle extra = intent.getBundleExtra("bfc-account-auth");
                if(extra != null) {
                    String request = extra.getString("bfc-account-auth-request");
                    String response = extra.getString("bfc-account-auth-response");
                    int type = extra.getInt("bfc-account-auth-type");
                    L.d("BfcAccountAuth", "type:" + type + " request:" + request + " response:" + response);
                    this.mCallBack.onResponse(type, request, response);
                }

            }
        }
    }
}
