/*
 * Data of an authorize answer, exposing only the authorization code, read-only.
 */
package com.gardebex.bfc.account.auth.client.response;

public class AuthorizeResponse {
    private String code;

    public String getCode() {
        return code;
    }
}
