/*
 * One cached pool shared across the whole app: idle threads are reused and new ones are made on
 * demand, all named app-pool. They are daemon threads, so a running task does not keep the JVM
 * alive.
 */
package com.telrelor.finance.until;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One shared pool for the app's background loops (countdowns).
 */
public class ThreadPool {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "app-pool");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
