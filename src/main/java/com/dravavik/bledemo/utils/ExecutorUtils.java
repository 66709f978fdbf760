/*
 * Holds one process-wide single-thread executor, created at class load, so submitted tasks run one
 * at a time in submission order.
 */
package com.dravavik.bledemo.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorUtils {

    private static final ExecutorService executor;

    static {
        executor = Executors.newSingleThreadExecutor();
    }

    public static ExecutorService getExecutorService() {
        return executor;
    }
}
