package unnamed

import com.alibaba.wukong.im.Message

/** Messages shown together as one row: those shown and those among them already recalled. */
class CombinedMsgModel(
    val displayMsgList: List<Message> = emptyList(),
    val recalledMsgList: List<Message> = emptyList(),
)
