/*
 * Helpers for mentions. They copy a member into a UserIdentityObject, derive a hash key from the
 * unselected members, and decide whether the current user owns a conversation.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject
import com.alibaba.wukong.im.Conversation

object MentionUtils {
    fun toIdentityObject(memberObject: ConversationInfo): UserIdentityObject {
        val targetObject = UserIdentityObject()
        targetObject.uid = memberObject.uid
        targetObject.mediaId = memberObject.title
        targetObject.nick = memberObject.nick
        targetObject.displayName = memberObject.nick
        return targetObject
    }

    // Hash over the unselected members, ordered by uid.
    fun buildMemberKey(chatMentionUsers: List<ConversationInfo>): String {
        var mentionString = java.lang.StringBuilder()
        chatMentionUsers.filter {
            !it.isSelected
        }.toList().sortedWith(MemberIdComparator()).forEach {
            // Each member adds its uid, maxCount and avatar; because of the uid sort, input order
            // does not change the key.
            mentionString.append(it.uid).append(it.maxCount).append(it.avatar)
        }
        // A null hash result becomes an empty string.
        return HashUtils.hash(mentionString.toString()) ?: ""
    }

    fun isConversationOwner(conversation: Conversation?): Boolean {
        return if (conversation == null) {
            false
        } else {
            // With the switch off, ownership is a direct comparison of the current uid with
            // ownerId; with it on, ConversationUtils decides.
            if (!ChatSwitches.useConversationOwnerCheck())
                UserEngineInterface.getInterfaceImpl().currentUid == conversation.ownerId
            else
                ConversationUtils.isOwner(conversation)
        }
    }

    /**
     * Casts both arguments to ConversationInfo and compares their uid with compareValues, so a
     * null uid sorts first.
     */
    private class MemberIdComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int = compareValues(
            (o1 as ConversationInfo).uid, (o2 as ConversationInfo).uid
        )
    }
}
