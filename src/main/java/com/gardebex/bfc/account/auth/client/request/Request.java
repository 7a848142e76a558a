/*
 * A generic request whose type the caller chooses and whose JSON holds only the set() params plus
 * the shared fields. Its builder skips checkNotNull, so the credentials may be null.
 */
package com.gardebex.bfc.account.auth.client.request;

import android.content.Context;

import com.gardebex.bfc.account.auth.client.Utils;

import java.util.Map;

/**
 * 普通的请求
 */

public final class Request extends AbstractRequest {

    private int type;

    private Request(Context context, Builder builder) {
        super(context, builder);
        this.type = builder.type;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    Map<String, String> getParams(Context context, Map<String, String> params) {
        // Adds no keys, so the copy of the set() params goes on unchanged.
        return params;
    }

    public static class Builder extends AbstractRequest.Builder<Builder> {
        /**
         * -1 marks an unset type, and build rejects any negative value, so setType must be called
         * with 0 or more.
         */
        private int type = -1;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Request build(Context context) {
            Utils.checkNotNull(context, "context == null");
            if (type < 0) {
                throw new IllegalArgumentException("type < 0");
            }
            return new Request(context.getApplicationContext(), this);
        }
    }
}
