/*
 * Decides whether a message needs text encryption and applies it. shouldEncryptText requires both
 * the tenant's gray downgrade flag and content type 1, and encryptTextIfNeeded applies the change
 * by passing the message's plain text to setEncryptedText.
 */
package unnamed

import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/**
 * 文本加密工具类
 *
 * 负责处理企业降级模式下的文本消息加密
 */
object TextEncryptionUtil {

    /**
     * 判断文本消息是否需要加密
     *
     * @param message 目标消息
     * @return 是否需要加密
     */
    @JvmStatic
    fun shouldEncryptText(message: Message): Boolean {
        // 检查是否启用降级模式
        if (!isDowngradeEnabled()) {
            return false
        }

        // 检查消息类型是否为文本
        return message.messageContent().type() == 1
    }

    /**
     * 对文本消息进行加密处理
     *
     * @param message 目标消息
     */
    @JvmStatic
    fun encryptTextIfNeeded(message: Message) {
        // The downgrade flag is not consulted here; only shouldEncryptText combines it with the
        // type check.
        if (message.messageContent().type() == 1) {
            encryptText(message)
        }
    }

    /**
     * 加密文本内容
     *
     * @param message 目标消息
     */
    @JvmStatic
    private fun encryptText(message: Message) {
        val messageContent = message.messageContent()
        // Type 1 content that is not a TextContent instance is left unchanged.
        if (messageContent is MessageContent.TextContent) {
            messageContent.setEncryptedText(messageContent.text())
        }
    }

    /**
     * 检查降级模式是否开启
     *
     * @return 是否开启降级模式
     */
    @JvmStatic
    private fun isDowngradeEnabled(): Boolean {
        return GrayConfig.isEnabled("tenant_config",
            "im_text_encryption_downgrade")
    }
}
