// Stand-in for Umeng's one-tap sign-in (not rebuilt here): the token JSON, as fastjson reads it.
package com.umeng.umverify.model;

public class UMTokenRet {
    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
