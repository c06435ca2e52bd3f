/*
 * Turns tail fields stored in a message's extension map into a MsgTailObject, but only when the
 * subclass's matches accepts them. The type string is resolved through TailTypeEnum.fromValue, and
 * tailContent is copied onto the result.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.msgtail.bean.MsgTailObject
import com.alibaba.android.dingtalkim.chat.msgtail.bean.TailTypeEnum
import com.alibaba.wukong.im.Message

abstract class BaseMsgTailHandler : MsgTailHandler {

    override fun getTailObject(msg: Message?): MsgTailObject? {
        if (msg != null) {
            val extension = msg.extension() ?: return null
            val tailTypeStr = extension["tailType"]
            val tailUrl = extension["tailUrl"]
            val tailOriginalMsgId = NumberUtils.toLong(extension["tailOriginalMsgId"])

            val tailTypeEnum = TailTypeEnum.fromValue(tailTypeStr)

            // Unknown type strings return null before matches runs, so subclasses always receive a
            // non-null tailTypeEnum despite the nullable parameter.
            if (tailTypeEnum != null && matches(tailTypeEnum, tailTypeStr, tailUrl, tailOriginalMsgId, msg)) {
                return MsgTailObject(tailTypeEnum, tailUrl).apply { tailContent = extension["tailContent"] }
            }
        }

        return null
    }

    abstract fun matches(tailTypeEnum: TailTypeEnum?, tailTypeStr: String?, tailUrl: String?,
                         tailOriginalMsgId: Long, msg: Message): Boolean
}
