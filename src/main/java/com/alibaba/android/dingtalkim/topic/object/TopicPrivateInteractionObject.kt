package com.alibaba.android.dingtalkim.topic.`object`

/** The server's private "interaction" extension of a topic message: the version of the user's emotions it holds. */
class TopicPrivateInteractionObject {
    var version: Long = 0
}
