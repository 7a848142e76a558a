/*
 * Data of an open-id answer, exposing only its unionId field, read-only.
 */
package com.gardebex.bfc.account.auth.client.response;

public class OpenIdResponse {
    private String unionId;

    public String getUnionId() {
        return unionId;
    }
}
