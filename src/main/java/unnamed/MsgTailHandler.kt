package unnamed

import com.alibaba.android.dingtalkim.chat.msgtail.bean.MsgTailObject
import com.alibaba.wukong.im.Message

/**
 * 根据消息显示对应的插件[MsgTailObject]
 */
interface MsgTailHandler {

    /**
     * 获取尾部插件信息
     *
     * @param msg 消息
     * @return [MsgTailObject]
     */
    fun getTailObject(msg: Message?): MsgTailObject?
}
