// Stand-in for the phone-number sign-in library's task helpers (not had here).
package com.mobile.auth.gatewayauth.utils;

import com.mobile.auth.gatewayauth.TokenResultListener;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExecutorUtils {
    public static String getStackTrace(Throwable thrown) {
        StringWriter out = new StringWriter();
        thrown.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    /**
     * A task whose a() runs guarded: what it throws goes to the log and to the listener.
     */
    public abstract static class SafeRunnable implements Runnable {
        private final TokenResultListener listener;

        public SafeRunnable(TokenResultListener listener) {
            this.listener = listener;
        }

        public abstract void a();

        @Override
        public void run() {
            try {
                a();
            } catch (Throwable thrown) {
                LogUtils.logError(getStackTrace(thrown));
                if (listener != null) {
                    listener.onTokenFailed(String.valueOf(thrown));
                }
            }
        }
    }
}
