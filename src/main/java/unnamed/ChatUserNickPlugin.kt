/*
 * Plugin contract, registered under type chat_user_nick, for resolving a user's nickname within a
 * conversation.
 */
package unnamed

import android.app.Activity
import com.alibaba.android.dingtalk.plugin.annotation.Plugin
import com.alibaba.wukong.im.Conversation

@Plugin(type = "chat_user_nick")
interface ChatUserNickPlugin : PluginBase2 {

    fun getNickName(conversation: Conversation?, userId: Long, activity: Activity?): String?
}
