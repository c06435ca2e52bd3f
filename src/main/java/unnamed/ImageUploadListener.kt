package unnamed

import com.alibaba.wukong.im.Message

/** Outcome of preparing an outgoing message: ready to send (with its push text), or an error. */
interface ImageUploadListener {
    fun onSuccess(message: Message, xpnInfo: String?, sendNow: Boolean)

    fun onError(code: Int, reason: String?)
}
