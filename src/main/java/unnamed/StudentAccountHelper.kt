/*
 * Builds the extras the add-member page reads and passes them, with the conversation and its org
 * id, to ChatMemberNavigator.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import com.alibaba.wukong.im.Conversation

object StudentAccountHelper {
    /** A student account adds classmates through the add-member page, with the picked ids preset. */
    @JvmStatic
    fun handleIds(activity: Activity, conversation: Conversation?, ids: List<Long>?, cid: String?) {
        val params = Bundle()
        params.putString("activity_identify", "im_identifiy_chat_add_members")
        params.putString("im_navigator_from", "student_account_classmate")
        params.putString("conversation_id", cid)
        // Null ids become an empty array, so the page always gets this key.
        params.putLongArray("selected_uids", ids.orEmpty().toLongArray())
        ChatMemberNavigator.navigateToAddMembers(activity, conversation, ConversationHelper.getOrgId(conversation), params)
    }
}
