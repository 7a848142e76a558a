/*
 * Data of a token answer, exposing only the access token, read-only.
 */
package com.gardebex.bfc.account.auth.client.response;

public class TokenResponse {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
