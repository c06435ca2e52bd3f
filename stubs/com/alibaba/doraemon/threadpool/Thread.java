// Replacement for Doraemon's thread artifact ("THREAD"): runs tasks on a background pool.
package com.alibaba.doraemon.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Thread {
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public void start(Runnable task) {
        pool.execute(task);
    }
}
