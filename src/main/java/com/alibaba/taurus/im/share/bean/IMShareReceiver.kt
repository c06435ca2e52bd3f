package com.alibaba.taurus.im.share.bean

import com.alibaba.wukong.im.Conversation

/** One receiver of a share: a conversation, a picked contact, or both. */
class IMShareReceiver {
    var conversation: Conversation? = null
    var contact: Any? = null
}
