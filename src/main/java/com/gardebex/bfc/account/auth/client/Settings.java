/*
 * Mutable options filled in by Builder. BfcAccountAuthImpl reads isDebug once at creation. toJson
 * serializes only isDebugUrl and host, and AidlManager sends that JSON with every request.
 */
package com.gardebex.bfc.account.auth.client;

import org.json.JSONException;
import org.json.JSONObject;

class Settings {
    private boolean isDebug = false;
    private boolean isDebugUrl = false;
    private String host;

    Settings() {
    }

    boolean isDebug() {
        return this.isDebug;
    }

    Settings setDebug(boolean debug) {
        this.isDebug = debug;
        return this;
    }

    boolean isDebugUrl() {
        return this.isDebugUrl;
    }

    void setDebugUrl(boolean debugUrl) {
        this.isDebugUrl = debugUrl;
    }

    String getHost() {
        return this.host;
    }

    void setHost(String host) {
        this.host = host;
    }

    String toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("isDebugUrl", this.isDebugUrl);
            // org.json removes the key when the value is null, so an unset host is left out of the
            // JSON.
            jsonObject.put("host", this.host);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
