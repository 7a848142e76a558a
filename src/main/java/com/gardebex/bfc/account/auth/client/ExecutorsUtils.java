/*
 * Holds one process-wide pool of ten threads for blocking binder calls. Tasks beyond ten wait in
 * its unbounded queue, and the pool is never shut down.
 */
package com.gardebex.bfc.account.auth.client;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorsUtils {
    private static ExecutorService mExecutorService;

    static {
        mExecutorService = Executors.newFixedThreadPool(10);
    }

    public static void execute(Runnable command) {
        mExecutorService.execute(command);
    }

    private ExecutorsUtils() {
    }
}
