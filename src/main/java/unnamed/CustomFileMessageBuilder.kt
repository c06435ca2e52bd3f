/*
 * Builds an outgoing file message as custom content: a read-only conversation gets type 6008 and
 * any other gets 6003, and both carry the same string map describing the file. The map goes to the
 * IM MessageBuilder service, and the content it returns is wrapped into a message.
 */
package unnamed

import com.alibaba.android.encrypt.OpenEncryptModule
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder

import java.io.File
import java.util.Locale

/**
 * 自定义文件消息构建器 [MessageFactory.FileMessageBuilder]
 */
@RegisterPlugin(value = "chat_custom_file_message_builder", cacheType = PluginCacheType.CACHE)
open class CustomFileMessageBuilder : MessageFactory.FileMessageBuilder {

    override fun buildFileMessage(conversation: Conversation, filePath: String): Message {
        val file = File(filePath)
        return if (ConversationHelper.isReadOnly(conversation)) {
            buildFileMessageOfType(file, 6008)
        } else {
            buildFileMessageOfType(file, 6003)
        }
    }

    private fun buildFileMessageOfType(file: File, msgType: Int): Message {
        val messageBuilder = IMEngine.getIMService(MessageBuilder::class.java)

        // Every value is a string: the encryption flag as "true" or "false", the absolute path as
        // dentryId, and the size in bytes from File.length, which is 0 for a missing file.
        val map = java.util.HashMap<String, String>(5)
        map["f_encrypt"] = OpenEncryptModule.getInstance().isFeatureOpen.toString()
        map["dentryId"] = file.absolutePath
        map["fileName"] = file.getName()
        // The suffix is lowercased, so "A.PDF" gives "pdf".
        map["fileType"] = FileUtil.getFileNameSuffix(file.getName()).lowercase(Locale.ROOT)
        map["fileSize"] = file.length().toString() + ""

        val customMessageContent = IMEngine.getIMService(MessageBuilder::class.java)
                .buildCustomMessageContent(msgType, msgType, null, 0, map)

        return messageBuilder.buildMessage(customMessageContent)
    }


}
