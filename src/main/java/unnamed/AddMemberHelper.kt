/*
 * Adds members to a conversation by first fetching its current members, then passing their open
 * IDs and a reason to the conversation's chat-setting plugin through ChatSettingDelegate. If the
 * fetch fails or the plugin returns false, a Rollback runs instead; the default AddMemberNavigator
 * opens the add-members screen. MembersCallback carries the activity, conversation, reason and
 * rollback into the asynchronous result.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Member

object AddMemberHelper {

    fun addMembers(
        activity: Activity,
        conv: Conversation?,
        reason: String?,
        rollback: Rollback
    ) {
        // A null conversation makes this a no-op: nothing is fetched and the rollback never runs.
        conv?.getMembers(MembersCallback(activity, conv, reason, rollback))
    }

    fun addMembers(activity: Activity, conversation: Conversation?, reason: String?) {
        addMembers(activity, conversation, reason, AddMemberNavigator(conversation, activity))
    }

    interface Rollback {
        fun run()
    }

    class AddMemberNavigator internal constructor(
        private val mTargetConversation: Conversation?,
        private val mTargetActivity: Activity
    ) : Rollback {
        /**
         * Puts two fixed string extras in a Bundle and opens the add-members screen, passing the
         * org id from ConversationHelper as the group type.
         */
        override fun run() {
            val groupType = ConversationHelper.getOrgId(mTargetConversation)
            val params = Bundle()
            params.putString(
                "activity_identify",
                "im_identifiy_chat_add_members"
            )
            params.putString(
                "im_navigator_from",
                "single_add_member"
            )
            ChatMemberNavigator.navigateToAddMembers(
                mTargetActivity,
                mTargetConversation,
                groupType,
                params
            )
        }
    }

    internal class MembersCallback(
        private val activity: Activity,
        private val conversation: Conversation?,
        private val myReason: String?,
        private val rollback: Rollback
    ) : Callback<List<Member>> {

        private fun handleMemberProgress(list: List<Member?>?, progress: Int) {}
        /**
         * Open IDs follow member order. Null members and members without a user are skipped,
         * duplicates are kept, and a null list passes null on. The rollback runs when
         * addMembersWithReason returns false, which includes having no plugin for the
         * conversation.
         */
        private fun handleMembers(members: List<Member?>?) {
            var targetOpenIds: List<Long?>? = null
            if (members != null) {
                targetOpenIds = ArrayList(members.size)
                for (m in members) {
                    if (m != null) {
                        val user = m.user()
                        if (user != null) {
                            targetOpenIds.add(user.openId())
                        }
                    }
                }
            }

            if (!ChatSettingDelegate(object : ChatSettingHost {
                    override fun getActivity(): Activity {
                        return this@MembersCallback.activity
                    }

                    override fun getConversation(): Conversation? {
                        return this@MembersCallback.conversation
                    }
                }).addMembersWithReason(
                    targetOpenIds,
                    myReason
                )
            ) {
                rollback.run()
            }
        }

        override fun onProgress(membersGot: List<Member>?, progress: Int) {
            handleMemberProgress(membersGot, progress)
        }

        override fun onSuccess(members: List<Member>?) {
            handleMembers(members)
        }

        /**
         * A failed fetch is logged, then handled like a false plugin result by running the
         * rollback.
         */
        override fun onException(code: String?, reason: String?) {
            Logger2.log(
                TAG,
                "getMembers exception when addChatGroupMember, code:$code, reason:$reason"
            )
            rollback.run()
        }

        companion object {
            const val TAG = "ChatSettingHelper"
        }
    }
}
