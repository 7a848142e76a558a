/*
 * Builds the request whose getType is 2 and whose JSON adds grantType and code to the shared
 * fields. grantType starts as "authorization_code", so the caller must supply code and the three
 * credentials before build.
 */
package com.gardebex.bfc.account.auth.client.request;

import android.content.Context;

import com.gardebex.bfc.account.auth.client.Utils;

import java.util.Map;

/**
 * 通过授权码换取token的请求模型
 */

public final class TokenRequest extends AbstractRequest {
    private String grantType;
    private String code;

    private TokenRequest(Context context, Builder builder) {
        super(context, builder);
        this.grantType = builder.grantType;
        this.code = builder.code;
    }

    @Override
    Map<String, String> getParams(Context context, Map<String, String> params) {
        // These keys replace any grantType or code added through set() on the builder.
        params.put("grantType", grantType);
        params.put("code", code);
        return params;
    }

    @Override
    public int getType() {
        return 2;
    }

    public static class Builder extends AbstractRequest.Builder<Builder> {

        /**
         * Kept unless setGrantType replaces it; passing null there makes the grantType check in
         * build fail.
         */
        private String grantType = "authorization_code";
        private String code;

        public Builder setGrantType(String grantType) {
            this.grantType = grantType;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public TokenRequest build(Context context) {
            checkNotNull();
            Utils.checkNotNull(context, "context == null");
            Utils.checkNotNull(grantType, "grantType");
            Utils.checkNotNull(code, "code");
            return new TokenRequest(context.getApplicationContext(), this);
        }
    }
}
