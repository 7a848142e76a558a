/*
 * Builds the request whose getType is 3 and whose JSON adds grantType and refreshToken to the
 * shared fields. grantType starts as "refresh_token", so only refreshToken and the three
 * credentials must be supplied before build.
 */
package com.gardebex.bfc.account.auth.client.request;

import android.content.Context;

import com.gardebex.bfc.account.auth.client.Utils;

import java.util.Map;

/**
 * 刷新token
 */

public final class RefreshTokenRequest extends AbstractRequest {
    private String grantType;
    private String refreshToken;

    private RefreshTokenRequest(Context context, Builder builder) {
        super(context, builder);
        this.grantType = builder.grantType;
        this.refreshToken = builder.refreshToken;
    }

    @Override
    Map<String, String> getParams(Context context, Map<String, String> params) {
        // Both keys replace any same-named key added through set(); the fixed keys written later
        // in getParameter still win over them.
        params.put("grantType", grantType);
        params.put("refreshToken", refreshToken);
        return params;
    }

    @Override
    public int getType() {
        return 3;
    }

    public static class Builder extends AbstractRequest.Builder<Builder> {

        /**
         * Only setGrantType(null) can make the grantType check in build fail, because the field
         * starts with this value.
         */
        private String grantType = "refresh_token";
        private String refreshToken;

        public Builder setGrantType(String grantType) {
            this.grantType = grantType;
            return this;
        }

        public Builder setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        public RefreshTokenRequest build(Context context) {
            checkNotNull();
            Utils.checkNotNull(context, "context == null");
            Utils.checkNotNull(grantType, "grantType");
            Utils.checkNotNull(refreshToken, "refreshToken");
            return new RefreshTokenRequest(context.getApplicationContext(), this);
        }
    }
}
