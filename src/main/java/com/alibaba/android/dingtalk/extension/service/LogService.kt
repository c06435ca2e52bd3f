package com.alibaba.android.dingtalk.extension.service

/** Logging for extensions, tagged by the calling bundle. */
abstract class LogService : OpenService() {
    abstract fun setBundleId(appId: String)

    abstract fun warning(tag: String?, msg: String?)

    abstract fun warning(tag: String?, msg: String?, throwable: Throwable?)

    abstract fun info(tag: String?, msg: String?)

    abstract fun error(tag: String?, msg: String?)

    abstract fun error(tag: String?, msg: String?, throwable: Throwable?)

    abstract fun debug(tag: String?, msg: String?)
}
