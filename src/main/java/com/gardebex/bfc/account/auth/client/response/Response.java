/*
 * isSuccess compares from the "0" side, so a null stateCode is a failure rather than an exception;
 * stateInfo has no getter.
 */
package com.gardebex.bfc.account.auth.client.response;

/**
 * The service's answer: stateCode "0" is success, and data holds the answer of the request's type.
 */
public class Response<T> {
    private String stateCode;
    private String stateInfo;
    private T data;

    public boolean isSuccess() {
        return "0".equals(stateCode);
    }

    public T getData() {
        return data;
    }
}
