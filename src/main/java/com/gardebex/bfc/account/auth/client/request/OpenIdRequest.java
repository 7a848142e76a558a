/*
 * Builds the request whose getType is 4 and whose JSON adds accessToken to the shared fields.
 * build needs the three client credentials and an accessToken that is not null.
 */
package com.gardebex.bfc.account.auth.client.request;

import android.content.Context;

import com.gardebex.bfc.account.auth.client.Utils;

import java.util.Map;

/**
 * OpenId请求对象
 */

public final class OpenIdRequest extends AbstractRequest {
    private String accessToken;

    private OpenIdRequest(Context context, Builder builder) {
        super(context, builder);
        this.accessToken = builder.accessToken;
    }

    @Override
    Map<String, String> getParams(Context context, Map<String, String> params) {
        // An accessToken key added through set() is replaced here by the builder's value.
        params.put("accessToken", accessToken);
        return params;
    }

    @Override
    public int getType() {
        return 4;
    }

    public static class Builder extends AbstractRequest.Builder<Builder> {

        private String accessToken;

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public OpenIdRequest build(Context context) {
            checkNotNull();
            Utils.checkNotNull(context, "context == null");
            Utils.checkNotNull(accessToken, "accessToken");
            return new OpenIdRequest(context.getApplicationContext(), this);
        }
    }
}
