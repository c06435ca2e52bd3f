/*
 * Base logging service for extensions. Every method has an empty body, so calls on an instance
 * that does not override them drop the tag, message and throwable. All message parameters accept
 * null.
 */
package com.alibaba.android.dingtalk.extension.service

/** Defaults do nothing. Logging for extensions, tagged by the calling bundle. */
abstract class LogService : OpenService() {
    /**
     * The base stores nothing here, so a bundle id has no effect unless a subclass keeps it.
     */
    open fun setBundleId(appId: String) {
    }

    open fun warning(tag: String?, msg: String?) {
    }

    open fun warning(tag: String?, msg: String?, throwable: Throwable?) {
    }

    open fun info(tag: String?, msg: String?) {
    }

    open fun error(tag: String?, msg: String?) {
    }

    open fun error(tag: String?, msg: String?, throwable: Throwable?) {
    }

    open fun debug(tag: String?, msg: String?) {
    }
}
