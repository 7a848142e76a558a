/*
 * Owns the binding to a remote account-auth service in another package and forwards requests to
 * it. bindService sends an intent whose action is the package name plus ACTION_SUFFIX and limits
 * it to that package. conn stores the binder interface on connect, clears it on disconnect and
 * tells the listener each time. request makes a blocking call through mRemoteService with the
 * settings JSON and hands the reply to the CallBack. When nothing is bound or the call throws, the
 * CallBack gets a "5002" error response instead. mRemoteService is written by the binder callbacks
 * and read by request, which BfcAccountAuthImpl runs on pool threads.
 */
package com.gardebex.bfc.account.auth.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.gardebex.bfc.account.auth.client.request.IRequest;

final class AidlManager {
    private static final String TAG = "AidlManager";
    private static final String ACTION_SUFFIX = ".bfc.account.auth.service";
    private BfcAccountAuth.ConnectionListener mListener;
    private BfcAccountAuth.CallBack mCallBack;
    private IAccountAuthAidlInterface mRemoteService;
    /**
     * This is computed once at construction, so later changes to the Settings object never reach
     * requests.
     */
    private String settingsJson;
    private final ServiceConnection conn = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // Returns the local object when the service runs in this process, or a Proxy
            // otherwise.
            mRemoteService = IAccountAuthAidlInterface.Stub.asInterface(service);
            L.d(TAG, "bind success");
            if(mListener != null) {
                mListener.onConnected();
            }
        }
        public void onServiceDisconnected(ComponentName componentName) {
            mRemoteService = null;
            L.w(TAG, "bind disconnected");
            if(mListener != null) {
                mListener.onDisconnected();
            }
        }
    };

    AidlManager(Settings settings) {
        this.settingsJson = settings.toJson();
    }

    void setConnectionListener(BfcAccountAuth.ConnectionListener listener) {
        this.mListener = listener;
    }

    void setCallBack(BfcAccountAuth.CallBack callBack) {
        this.mCallBack = callBack;
    }

    boolean bindService(Context context, String appPackageName) {
        Utils.checkNotNull(context, "context == null");
        Utils.checkNotNull(appPackageName, "appPackageName");
        boolean flag;
        try {
            Intent intent = new Intent(appPackageName + ACTION_SUFFIX);
            intent.setPackage(appPackageName);
            // True only means the system accepted the bind. mRemoteService stays null until
            // onServiceConnected runs, so an immediate request still gets the 5002 error.
            flag = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
            this.mRemoteService = null;
            flag = false;
        }
        return flag;
    }

    void unBindService(Context context) {
        if(context != null) {
            try {
                context.unbindService(conn);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This is cleared here because Android does not call onServiceDisconnected after an
            // explicit unbindService.
            this.mRemoteService = null;
        }
    }

    void request(Context context, IRequest request) {
        Utils.checkNotNull(request, "request == null");
        if(!this.isConnection()) {
            if(this.mCallBack != null) {
                // For the echo sent to the callback, getParameter receives null instead of
                // settingsJson.
                this.mCallBack.onResponse(request.getType(), request.getParameter(context, null), ErrorCode.createErrorResponse("5002", "使用前先绑定服务"));
            }

        } else {
            try {
                String response = this.mRemoteService.request(request.getType(), request.getParameter(context, this.settingsJson));
                // A "wait" reply is not forwarded here; the only other route to a callback shown
                // is the broadcast CallBackReceiver.
                if(!TextUtils.equals(response, "wait") && this.mCallBack != null) {
                    this.mCallBack.onResponse(request.getType(), request.getParameter(context, null), response);
                }
            } catch (Exception e) {
                // Every failure, RemoteException included, maps to the same 5002 response as being
                // unbound.
                e.printStackTrace();
                if(this.mCallBack != null) {
                    this.mCallBack.onResponse(request.getType(), request.getParameter(context, null), ErrorCode.createErrorResponse("5002", "使用前先绑定服务"));
                }
            }

        }
    }

    private boolean isConnection() {
        return this.mRemoteService != null;
    }
}
