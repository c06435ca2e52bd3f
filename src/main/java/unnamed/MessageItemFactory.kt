/*
 * Maps a message to the MessageStatus type for its kind. The checks run in a fixed order, so a
 * message that matches several gets the first match.
 */
package unnamed

import com.alibaba.wukong.im.Message

object MessageItemFactory {

    /**
     * 根据消息内容生成消息条目
     */
    fun createItem(message: Message?, allowDefault: Boolean): MessageStatus? {
        if (message == null) {
            return null
        }
        return if (MessageUtils.isListening(message)) {
            ListeningMessageStatus(message)
        } else if (MessageUtils.isTextArticle(message) || MessageTypeChecker.isSpecialCard(message)) {
            TextArticleStatus(message)

        } else if (MessageUtils.isImage(message)) {
            ImageOpenStatus(message)

        } else if (MessageUtils.isVideo(message)) {
            VideoOpenStatus(message)

        } else if (MessageUtils.isReadReceipt(message) || MessageUtils.isReadReceiptEnabled(message)) {
            ReadReceiptStatus(message)

        } else if (allowDefault) {
            // An unmatched message gets a DefaultMessageStatus only when allowDefault is set;
            // otherwise the result is null, as it is for a null message.
            DefaultMessageStatus(message)

        } else {
            null
        }
    }
}
