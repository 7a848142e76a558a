/*
 * Holds the fields shared by every auth request and turns a request into one flat JSON string. A
 * subclass Builder collects free-form params through set() and the three client credentials, and
 * the request constructor copies them. getParameter starts from a fresh copy of those params, lets
 * the subclass add its own keys, then writes the package, credential and version entries. Later
 * writes replace earlier ones, so for a same-named key the fixed entries win over subclass keys,
 * and subclass keys win over set() params. Every typed builder except Request.Builder calls
 * checkNotNull before building.
 */
package com.gardebex.bfc.account.auth.client.request;

import android.content.Context;
import android.text.TextUtils;

import com.gardebex.bfc.account.auth.client.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class AbstractRequest implements IRequest {

    private String clientId;
    private String clientKey;
    private String clientKeyArgument;
    private Map<String, String> params;

    AbstractRequest(Context context, Builder builder) {
        // Copied so that later set() calls on the same builder do not change a request that is
        // already built.
        this.params = new HashMap<>(builder.params);
        this.clientKey = builder.clientKey;
        this.clientId = builder.clientId;
        this.clientKeyArgument = builder.clientKeyArgument;
    }

    /**
     * Subclasses add their keys to the given map and return it; getParameter hands them a copy of
     * the stored map, so no call's keys reach the next.
     */
    abstract Map<String, String> getParams(Context context, Map<String, String> params);

    @Override
    public final String getParameter(Context context, String settings) {
        Utils.checkNotNull(context, "context == null");
        Map<String, String> map = getParams(context, new HashMap<>(this.params));
        // These puts come after getParams, so they replace any key of the same name; for example
        // set("clientId", "x") on the builder is lost once the builder's clientId is written here.
        map.put("packageName", context.getPackageName());
        map.put("clientKey", clientKey);
        map.put("clientId", clientId);
        map.put("clientKeyArgument", clientKeyArgument);
        map.put("versionName", Utils.getVersionName(context));
        map.put("versionCode", String.valueOf(Utils.getVersionCode(context)));
        // A null or empty settings string adds no authClientSettings key at all.
        if (!TextUtils.isEmpty(settings)) {
            map.put("authClientSettings", settings);
        }
        return new JSONObject(map).toString();
    }

    /**
     * 抽象构建父类
     */
    public static class Builder<T extends Builder<T>> {
        private Map<String, String> params = new HashMap<>();
        private String clientKey;
        private String clientId;
        private String clientKeyArgument;

        /**
         * A key set here reaches the JSON only if no subclass key and no fixed key in getParameter
         * has the same name.
         */
        public T set(String key, String value) {
            Utils.checkNotNull(key, "key");
            this.params.put(key, value);
            return (T) this;
        }

        public T setClientKey(String clientKey) {
            this.clientKey = clientKey;
            return (T) this;
        }

        public T setClientId(String clientId) {
            this.clientId = clientId;
            return (T) this;
        }

        public T setClientKeyArgument(String clientKeyArgument) {
            this.clientKeyArgument = clientKeyArgument;
            return (T) this;
        }

        /**
         * Package-private and called first by the typed build methods; Request.Builder never calls
         * it, so a plain Request may carry null credentials.
         */
        void checkNotNull() {
            Utils.checkNotNull(clientKey, "clientKey");
            Utils.checkNotNull(clientId, "clientId");
            Utils.checkNotNull(clientKeyArgument, "clientKeyArgument");
        }
    }
}
