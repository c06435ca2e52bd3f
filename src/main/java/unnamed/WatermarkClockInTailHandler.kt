/*
 * Accepts only WatermarkClockIn tails that carry a URL and whose tailOriginalMsgId is non-zero and
 * equals this message's own id, so a tail naming a different message is ignored.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.android.dingtalkim.chat.msgtail.bean.TailTypeEnum
import com.alibaba.wukong.im.Message

class WatermarkClockInTailHandler : BaseMsgTailHandler() {

    override fun matches(tailTypeEnum: TailTypeEnum?, tailTypeStr: String?, tailUrl: String?, tailOriginalMsgId: Long, msg: Message): Boolean {
        // 水印打卡插件，满足对象msgId相同以及url不为空的都显示
        return tailTypeEnum == TailTypeEnum.WatermarkClockIn && tailOriginalMsgId != 0L && tailOriginalMsgId == msg.messageId() && !TextUtils.isEmpty(tailUrl)
    }
}
