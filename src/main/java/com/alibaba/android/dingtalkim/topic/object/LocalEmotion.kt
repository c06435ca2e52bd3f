package com.alibaba.android.dingtalkim.topic.`object`

/** The user's own emotions on a message kept on this device (JSON in its localExtras) until the server's version catches up. */
class LocalEmotion {
    private var version: Long = 0
    private var replyList: MutableSet<String>? = null
    private var recallList: MutableSet<String>? = null

    fun getVersion(): Long = version

    fun setVersion(version: Long) {
        this.version = version
    }

    fun getReplyList(): MutableSet<String>? = replyList

    fun setReplyList(replyList: MutableSet<String>?) {
        this.replyList = replyList
    }

    fun getRecallList(): MutableSet<String>? = recallList

    fun setRecallList(recallList: MutableSet<String>?) {
        this.recallList = recallList
    }
}
