package com.alibaba.android.dingtalk.extension.service

/** Defaults do nothing. Executors for extensions: single (by tag), UI, compute and IO. */
abstract class ThreadService : OpenService() {
    open fun runInSingleExecutor(tag: String?, r: Runnable) {
    }

    open fun runInUIExecutor(r: Runnable) {
    }

    open fun runInComputeExecutor(r: Runnable) {
    }

    open fun runInIOExecutor(r: Runnable) {
    }
}
