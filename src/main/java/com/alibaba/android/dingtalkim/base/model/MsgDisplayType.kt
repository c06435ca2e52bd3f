package com.alibaba.android.dingtalkim.base.model

/** How a chat row is drawn: on the sender's own side ([isTo]) or the other's. */
open class MsgDisplayType(val isTo: Boolean) {

    companion object {
        /** Conference-result rows share one instance per side. */
        @JvmField
        val ToConfResult = MsgDisplayType(true)

        @JvmField
        val FromConfResult = MsgDisplayType(false)
    }
}
