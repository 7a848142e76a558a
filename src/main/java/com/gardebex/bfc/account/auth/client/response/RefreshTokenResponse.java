/*
 * Declares no fields, so a refresh-token answer's data maps to nothing here.
 */
package com.gardebex.bfc.account.auth.client.response;

public class RefreshTokenResponse {
}
