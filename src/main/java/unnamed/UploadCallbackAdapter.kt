/*
 * Base class whose start, progress, error, cancel and success hooks all default to no-ops, so
 * subclasses override only the events they need; unlike UploadCallback, these hooks carry no
 * appId.
 */
package unnamed

import com.alibaba.taurus.dingsecret.api.model.EncryptMeta

abstract class UploadCallbackAdapter {
    open fun onStart(identifier: String) {
    }

    open fun onProgress(identifier: String, current: Long, total: Long) {
    }

    open fun onError(identifier: String, e: Throwable) {
    }

    open fun onCancel(identifier: String) {
    }

    open fun onSuccess(
        identifier: String,
        mediaId: String,
        encryptExt: EncryptMeta,
        size: Long
    ) {
    }
}
