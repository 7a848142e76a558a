/*
 * Builds the request whose getType is 1 and whose JSON adds scope, state, display and responseType
 * to the shared fields. display and responseType start as "mobile" and "code", while scope and
 * state have no default and must be set before build.
 */
package com.gardebex.bfc.account.auth.client.request;

import android.content.Context;

import com.gardebex.bfc.account.auth.client.Utils;

import java.util.Map;

/**
 * 授权码获取需要传递的数据模型
 */

public final class AuthorizeRequest extends AbstractRequest {
    private String scope;
    private String state;
    private String display;
    private String responseType;

    private AuthorizeRequest(Context context, Builder builder) {
        super(context, builder);
        this.scope = builder.scope;
        this.state = builder.state;
        this.display = builder.display;
        this.responseType = builder.responseType;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    Map<String, String> getParams(Context context, Map<String, String> params) {
        // Written into the copy that getParameter hands in, so these four keys replace any
        // same-named key added through set().
        params.put("scope", scope);
        params.put("state", state);
        params.put("display", display);
        params.put("responseType", responseType);
        return params;
    }

    public static class Builder extends AbstractRequest.Builder<Builder> {
        /**
         * These defaults hold unless a setter replaces them; setting responseType to null makes
         * build reject it, while a null display is not checked and goes into the map as null.
         */
        private String display = "mobile";
        private String responseType = "code";
        private String scope;
        private String state;

        /**
         * 设置该属性，是必须参数
         */
        public Builder setScope(String scope) {
            this.scope = scope;
            return this;
        }

        /**
         * 设置该属性，是必须参数
         */
        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        public Builder setDisplay(String display) {
            this.display = display;
            return this;
        }

        public Builder setResponseType(String responseType) {
            this.responseType = responseType;
            return this;
        }

        /**
         * 创建一个AuthorizeRequest请求对象
         */
        public AuthorizeRequest build(Context context) {
            // The credentials are checked first, then the context and this class's required
            // fields; the constructor does not keep the context it is given.
            checkNotNull();
            Utils.checkNotNull(context, "context == null");
            Utils.checkNotNull(responseType, "responseType");
            Utils.checkNotNull(scope, "scope");
            Utils.checkNotNull(state, "state");
            return new AuthorizeRequest(context.getApplicationContext(), this);
        }
    }
}
