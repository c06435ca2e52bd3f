package com.alibaba.android.dingtalkim.chat.msgtail.bean

/** The tail to show under a message: its kind, link and text. */
class MsgTailObject(val tailTypeEnum: TailTypeEnum, val tailUrl: String?) {
    var tailContent: String? = null
}
