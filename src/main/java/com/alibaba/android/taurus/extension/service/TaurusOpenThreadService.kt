/*
 * Plugin registered as taurusOpenThreadService that hands each Runnable to the shared ThreadPool:
 * compute and IO work go to its executors, and UI work is posted to the main-thread handler, so it
 * runs later on that thread rather than inline.
 */
package com.alibaba.android.taurus.extension.service

import com.alibaba.android.dingtalk.extension.service.ThreadService
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin

@RegisterPlugin(value = "taurusOpenThreadService")
open class TaurusOpenThreadService : ThreadService() {

    override fun init() {

    }

    /**
     * Runs on the same IO executor that runInIOExecutor uses.
     */
    override fun runInSingleExecutor(tag: String?, r: Runnable) {
        ThreadPool
            .getInstance()
            .getIoExecutor()
            .execute(r)
    }

    override fun runInUIExecutor(r: Runnable) {
        ThreadPool
            .getMainHandler()
            .post(r)
    }

    override fun runInComputeExecutor(r: Runnable) {
        ThreadPool
            .getInstance()
            .getComputeExecutor()
            .execute(r)
    }

    override fun runInIOExecutor(r: Runnable) {
        ThreadPool
            .getInstance()
            .getIoExecutor()
            .execute(r)
    }
}
