package com.alibaba.android.dingtalkim.forward

/** What the user added in the forward dialog: the text sent along. */
class ForwardAppendInfo(val appendText: String?)
