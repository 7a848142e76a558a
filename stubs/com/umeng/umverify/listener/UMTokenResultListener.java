// Stand-in for Umeng's one-tap sign-in (not rebuilt here): the answer to getLoginToken.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
