/*
 * Plugin registered as taurusLogService that forwards every log level to Logger3, passing a
 * per-bundle logTag ahead of the caller's tag and message. setBundleId picks that tag; until it is
 * called, all output goes under ExtensionSdk.
 */
package com.alibaba.android.taurus.extension.service

import android.text.TextUtils

import com.alibaba.android.dingtalk.extension.service.LogService
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin

import unnamed.Logger3

@RegisterPlugin(value = "taurusLogService")
open class TaurusLogService : LogService() {

    /**
     * 日志所属的 bundle id，未设置时为空
     */
    private var bundleId: String = ""

    private var logTag = "ExtensionSdk"

    override fun setBundleId(appId: String) {
        bundleId = appId
        // An appId of dd keeps ExtensionSdk; any other id, say abc, gives ExtensionSdk_abc.
        logTag = if (TextUtils.equals(appId, "dd")) "ExtensionSdk" else "ExtensionSdk_$appId"
    }

    override fun warning(tag: String?, msg: String?) {
        Logger3.warning(logTag, tag, msg)
    }

    override fun warning(tag: String?, msg: String?, throwable: Throwable?) {
        Logger3.warning(logTag, tag, msg, throwable)
    }

    override fun info(tag: String?, msg: String?) {
        Logger3.info(logTag, tag, msg)
    }

    override fun error(tag: String?, msg: String?) {
        Logger3.error(logTag, tag, msg)
    }

    override fun error(tag: String?, msg: String?, throwable: Throwable?) {
        Logger3.error(logTag, tag, msg, throwable)
    }

    override fun debug(tag: String?, msg: String?) {
        Logger3.debug(logTag, tag, msg)
    }

    /**
     * Nothing to set up; the tag comes from setBundleId.
     */
    override fun init() {

    }

    companion object
}
