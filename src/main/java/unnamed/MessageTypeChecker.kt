package unnamed

import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/** Content kind checks that group several message types. */
object MessageTypeChecker {
    /** DING cards count their readers like articles. */
    @JvmStatic
    fun isSpecialCard(message: Message?): Boolean = message?.messageContent() is MessageContent.DingCardContent
}
