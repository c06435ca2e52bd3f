package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.dingtalkim.activities.ChatMemberActivity
import com.alibaba.wukong.im.Conversation

object ChatMemberNavigator {
    const val EXTRA_ORG_ID = "org_id"

    /** Opens the member page of [conversation] for adding members; [params] carry the page identify and source. */
    @JvmStatic
    fun navigateToAddMembers(activity: Activity, conversation: Conversation?, orgId: Long, params: Bundle) {
        val intent = Intent(activity, ChatMemberActivity::class.java)
        intent.putExtras(params)
        intent.putExtra(ChatMemberActivity.EXTRA_CID, conversation?.conversationId())
        intent.putExtra(EXTRA_ORG_ID, orgId)
        activity.startActivity(intent)
    }
}
