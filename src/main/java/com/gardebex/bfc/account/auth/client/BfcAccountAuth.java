/*
 * Public entry point. Builder collects Settings and build creates a BfcAccountAuthImpl. Clients
 * bind with a CallBack and a ConnectionListener, enqueue requests, and unbind with the same
 * Context. ConnectionListener reports binding changes. CallBack receives each request's type, the
 * echoed parameter and the response string.
 */
package com.gardebex.bfc.account.auth.client;

import android.content.Context;

import com.gardebex.bfc.account.auth.client.request.IRequest;

public interface BfcAccountAuth {
    boolean bindService(Context context, BfcAccountAuth.CallBack callBack, BfcAccountAuth.ConnectionListener listener);

    void unBindService(Context context);

    void enqueue(Context context, IRequest request);

    String getSdkVersion();

    boolean isSupport(Context context);

    public static class Builder {
        private Settings settings;

        public Builder() {
            this.settings = new Settings();
        }

        /**
         * Every instance built by one Builder shares its Settings object.
         */
        public BfcAccountAuth.Builder setDebug(boolean debug) {
            this.settings.setDebug(debug);
            return this;
        }

        public BfcAccountAuth.Builder setDebugUrl(boolean debugUrl) {
            this.settings.setDebugUrl(debugUrl);
            return this;
        }

        public BfcAccountAuth.Builder setHost(String host) {
            this.settings.setHost(host);
            return this;
        }

        public BfcAccountAuth build(Context context) {
            Utils.checkNotNull(context, "context cannot be null!!!");
            return new BfcAccountAuthImpl(context.getApplicationContext(), this.settings);
        }
    }

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();
    }

    public interface CallBack {
        /**
         * Errors produced locally arrive as JSON with stateCode and stateInfo fields.
         */
        void onResponse(int type, String request, String response);
    }
}
