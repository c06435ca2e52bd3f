package com.alibaba.android.dingtalkim.plugin.extension

import com.alibaba.android.dingtalk.plugin.annotation.Plugin
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import unnamed.PluginBase2

/** Lets a conversation kind decide which long-press menu entries its messages show. */
@Plugin(type = "im_chat_pop_up_menu")
interface IChatPopUpMenuPlugin : PluginBase2 {
    /** An entry of the chat's long-press menu (unnamed.MenuItem). */
    interface MenuItem {
        fun menuType(): Int
    }

    fun isMenuItemVisible(conversation: Conversation?, message: Message?, item: MenuItem?): Boolean
}
