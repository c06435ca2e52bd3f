package com.alibaba.android.dingtalk.extension.service

/** Executors for extensions: single (by tag), UI, compute and IO. */
abstract class ThreadService : OpenService() {
    abstract fun runInSingleExecutor(tag: String?, r: Runnable)

    abstract fun runInUIExecutor(r: Runnable)

    abstract fun runInComputeExecutor(r: Runnable)

    abstract fun runInIOExecutor(r: Runnable)
}
