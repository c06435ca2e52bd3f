package com.alibaba.android.dingtalkim.chat.goodnews

/** A good-news post a message points at; [refer] is the page its tail opens, [title] the tail's label. */
class GoodNews(var refer: Refer? = null, var title: String? = null) {
    class Refer(var url: String? = null)

    /** The post has a page to open. */
    val isReferValid: Boolean
        get() = !refer?.url.isNullOrEmpty()
}
