package com.alibaba.android.dingtalkim.activities

import android.content.Context
import android.content.Intent

/** The chat page the app opens for a conversation (see ChatMsgBaseActivity). */
open class ChatMsgActivity : ChatMsgBaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, cid: String) {
            context.startActivity(Intent(context, ChatMsgActivity::class.java)
                .putExtra(EXTRA_CONVERSATION_ID, cid)
                .addFlags(if (context is android.app.Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
