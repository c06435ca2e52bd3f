package com.alibaba.android.dingtalkim.chatlistdetail.viewmodel

/** Extra data a processor can hand the chat row; the base processors give none. */
open class ChatDetailModel
