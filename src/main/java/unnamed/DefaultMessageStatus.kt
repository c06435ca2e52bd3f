package unnamed

import com.alibaba.wukong.im.Message

/**
 * 默认的消息详情状态类
 */
class DefaultMessageStatus(message: Message?) : MessageStatus(message)
