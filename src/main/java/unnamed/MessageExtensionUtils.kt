/*
 * Reads file-related fields from a message: the dentryId and file names kept in a custom content's
 * extension map, and the is_delete and is_linked flags in the message's own extension. The name
 * getters check the message extension first and fall back to the content extension. The dentryId
 * getters look only at custom content and log each reason for returning nothing.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

object MessageExtensionUtils {
    private const val TAG = "ExtensionUtil"

    @JvmStatic
    fun getDentryId(message: Message): String? {
        val messageContent = message.messageContent()
        var dentryId: String? = null
        // Non-custom content is logged but still returns the initial null.
        if (messageContent is MessageContent.CustomMessageContent) {
            val customMessageContent = messageContent
            val extensions = customMessageContent.extension()
            if (extensions == null || extensions.size == 0) {
                ImLogger.logError(TAG, "message extension is empty!")
                return null
            }
            dentryId = extensions["dentryId"]
            if (TextUtils.isEmpty(dentryId)) {
                ImLogger.logError(TAG, "message dentryId is empty!")
                return null
            }
        } else {
            ImLogger.logError(TAG, "content is not CustomMessageContent")
        }
        return dentryId
    }

    /**
     * Follows the same steps and returns the same values as getDentryId.
     */
    @JvmStatic
    fun getDentryIdOrNull(message: Message): String? {
        val messageContent = message.messageContent()
        var dentryId: String? = null
        if (messageContent is MessageContent.CustomMessageContent) {
            val customMessageContent = messageContent
            val extensions = customMessageContent.extension()
            if (extensions == null || extensions.size == 0) {
                ImLogger.logError(TAG, "message extension is empty!")
                return null
            }
            dentryId = extensions["dentryId"]
            if (TextUtils.isEmpty(dentryId)) {
                ImLogger.logError(TAG, "message dentryId is empty!")
                return null
            }
        } else {
            ImLogger.logError(TAG, "content is not CustomMessageContent")
        }
        return dentryId
    }

    // 显示的时候，使用 f_name
    @JvmStatic
    fun getDisplayFileName(message: Message): String {
        // An empty f_name on the message counts as missing, so the content's value is used
        // instead. When neither is present, the result is "" rather than null.
        var fileName = message.extension("f_name") ?: ""
        if (fileName.isEmpty()) {
            val messageContent = message.messageContent()
            if (messageContent is MessageContent.CustomMessageContent) {
                val customMessageContent = messageContent
                val extensions = customMessageContent.extension()
                fileName = extensions?.get("f_name") ?: ""
            }
        }
        return fileName
    }

    @JvmStatic
    fun getFileName(message: Message): String {
        // Uses the same fallback as getDisplayFileName, but reads the fileName key, which may
        // differ from the displayed f_name.
        var fileName = message.extension("fileName") ?: ""
        if (fileName.isEmpty()) {
            val messageContent = message.messageContent()
            if (messageContent is MessageContent.CustomMessageContent) {
                val customMessageContent = messageContent
                val extensions = customMessageContent.extension()
                fileName = extensions?.get("fileName") ?: ""
            }
        }
        return fileName
    }

    @JvmStatic
    fun isDeleted(message: Message): Boolean {
        val isDeletedStr = message.extension("is_delete")
        // toBoolean is true only for "true" in any letter case, so values such as "1" or "yes"
        // read as false.
        return isDeletedStr != null && isDeletedStr.toBoolean()
    }

    @JvmStatic
    fun isLinked(message: Message): Boolean {
        val isLinkedStr = message.extension("is_linked")
        return isLinkedStr != null && isLinkedStr.toBoolean()
    }
}
