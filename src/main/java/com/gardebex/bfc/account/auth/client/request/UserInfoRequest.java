/*
 * Builds the request whose getType is 5 and whose JSON adds accessToken and requestUri to the
 * shared fields. Neither has a default, so build needs both, plus the three client credentials.
 */
package com.gardebex.bfc.account.auth.client.request;

import android.content.Context;

import com.gardebex.bfc.account.auth.client.Utils;

import java.util.Map;

/**
 * 通过access_token 获取用户信息的请求模型
 */

public final class UserInfoRequest extends AbstractRequest {
    private String accessToken;
    private String requestUri;

    private UserInfoRequest(Context context, Builder builder) {
        super(context, builder);
        this.accessToken = builder.accessToken;
        this.requestUri = builder.requestUri;
    }

    @Override
    Map<String, String> getParams(Context context, Map<String, String> params) {
        // Both keys replace same-named keys added through set(), and the fixed keys written later
        // in getParameter replace these in turn.
        params.put("accessToken", accessToken);
        params.put("requestUri", requestUri);
        return params;
    }

    @Override
    public int getType() {
        return 5;
    }

    public static class Builder extends AbstractRequest.Builder<Builder> {

        private String accessToken;
        private String requestUri;

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setRequestUri(String requestUri) {
            this.requestUri = requestUri;
            return this;
        }

        /**
         * The order of checks is credentials, then context, then accessToken and requestUri; the
         * constructor does not keep the context.
         */
        public UserInfoRequest build(Context context) {
            checkNotNull();
            Utils.checkNotNull(context, "context == null");
            Utils.checkNotNull(accessToken, "accessToken");
            Utils.checkNotNull(requestUri, "requestUri");
            return new UserInfoRequest(context.getApplicationContext(), this);
        }
    }
}
