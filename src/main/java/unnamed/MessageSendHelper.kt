package unnamed

import com.alibaba.android.ark.AIMMessage

/** Hooks around building and sending engine messages; a new message gets empty extension maps. */
object MessageSendHelper {
    @JvmStatic
    fun onMessageCreated(message: AIMMessage) {
        if (message.extension == null) message.extension = HashMap()
        if (message.localExtension == null) message.localExtension = HashMap()
        if (message.userExtension == null) message.userExtension = HashMap()
    }

    @JvmStatic
    fun beforeSend(message: AIMMessage) {
        onMessageCreated(message)
    }

    @JvmStatic
    fun onExtensionParsed(customType: Int, extension: Map<String, String>?) {
    }

    @JvmStatic
    fun prepare(customType: Int, extension: Map<String, String>?) {
    }
}
