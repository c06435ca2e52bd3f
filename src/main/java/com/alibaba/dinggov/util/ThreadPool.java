package com.alibaba.dinggov.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared threads: an IO (background) executor, a compute executor sized to the cores,
 * and the main-thread handler. {@code a()} is getInstance, {@code c()} getExecutor, {@code g()}
 * the main handler.
 */
public final class ThreadPool {

    private static final ThreadPool INSTANCE = new ThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final ExecutorService executor = Executors.newCachedThreadPool(factory("taurus-pool-"));
    private final ExecutorService computeExecutor = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), factory("taurus-compute-"));

    private ThreadPool() {
    }

    private static ThreadFactory factory(String prefix) {
        AtomicInteger count = new AtomicInteger();
        return r -> {
            Thread thread = new Thread(r, prefix + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public static ThreadPool getThreadPool() {
        return INSTANCE;
    }

    public static ThreadPool a() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public ExecutorService c() {
        return executor;
    }

    public ExecutorService getBackgroundExecutor() {
        return executor;
    }

    public ExecutorService getIoExecutor() {
        return executor;
    }

    public ExecutorService ioExecutor() {
        return executor;
    }

    public ExecutorService getComputeExecutor() {
        return computeExecutor;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /** Runs at once on the main thread, else posts it there. */
    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /** Posts to the main looper. */
    public void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    /** The handler of the main looper. */
    public static Handler getHandler() {
        return MAIN_HANDLER;
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static Handler getUiHandler() {
        return MAIN_HANDLER;
    }

    public static Handler mainHandler() {
        return MAIN_HANDLER;
    }

    public static Handler g() {
        return MAIN_HANDLER;
    }
}
