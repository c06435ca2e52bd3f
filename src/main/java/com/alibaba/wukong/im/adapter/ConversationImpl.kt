/*
 * Adapts an engine conversation and its conversation service to the IM SDK's Conversation
 * interface. Reads come straight from the engine object's fields. Actions such as clearing the
 * unread count, hiding, pinning and clearing messages go to the service, or to services looked up
 * at call time. Local extras read and write the engine's localExtension map, and two wrappers are
 * equal when their conversation ids match.
 */
package com.alibaba.wukong.im.adapter

import com.alibaba.android.ark.AIMConvService
import com.alibaba.android.ark.AIMConversation
import com.alibaba.wukong.im.Conversation

/** An engine conversation behind the IM SDK's Conversation interface. */
class ConversationImpl(private val conv: AIMConversation, private val service: AIMConvService) : Conversation {
    override fun conversationId(): String = conv.cid

    override fun type(): Int = conv.type

    override fun tag(): Long = conv.tag

    override fun totalMembers(): Int = conv.memberCount

    override fun getMemberLimit(): Int = conv.memberLimit

    override fun getTop(): Long = conv.topRank

    /**
     * Notifications count as enabled exactly when the engine's mute flag is off.
     */
    override fun isNotificationEnabled(): Boolean = !conv.muteNotification

    override fun getCategoryId(): Long = conv.categoryId

    override fun extension(key: String?): String? = conv.extension[key]

    override fun extension(): MutableMap<String, String> = conv.extension

    /**
     * The unread count is the engine's red-point count.
     */
    override fun unreadMessageCount(): Int = conv.redPoint

    override fun resetUnreadCount() {
        // After clearing, the total unread count is refreshed only when the located IM service is
        // an IMService2Impl.
        service.ClearRedPoint(conv.cid)
        (unnamed.ServiceLocator2.get(unnamed.IMService2::class.java) as? unnamed.IMService2Impl)?.notifyUnreadCount()
    }

    override fun hide() {
        service.HideConversation(conv.cid)
    }

    override fun stayOnTop(top: Boolean, callback: com.alibaba.wukong.Callback<Long>?) {
        service.SetTop(conv.cid, top, object : com.alibaba.android.ark.AIMConvSetTopListener {
            override fun OnSuccess(topRank: Long) {
                // The new rank is stored on the engine object, so getTop returns it without
                // another fetch.
                conv.topRank = topRank
                callback?.onSuccess(topRank)
            }

            override fun OnFailure(error: com.alibaba.android.ark.AIMError?) {
                // The error code is passed as a string, empty when the error or its code is
                // missing.
                callback?.onException(error?.code?.toString() ?: "", error?.reason)
            }
        })
    }

    override fun localExtras(key: String?): String? = conv.localExtension[key]

    override fun updateLocalExtras(key: String, value: String?) {
        conv.localExtension[key] = value
    }

    /** The group's members as the engine keeps them. */
    override fun getMembers(callback: com.alibaba.wukong.Callback<List<com.alibaba.wukong.im.Member>>) {
        // Without a group service the callback still gets an empty list, and it is answered on the
        // calling thread.
        val members = unnamed.ArkServiceLocator.getInstance().getGroupService()?.ListAllMembers(conv.cid).orEmpty()
        callback.onSuccess(members.map { m ->
            val user = object : com.alibaba.wukong.im.User {
                // The member's engine uid becomes the SDK's numeric open id.
                override fun openId(): Long = m.uid.uid.toLong()
                override fun nickname(): String? = m.groupNick
            }
            com.alibaba.wukong.im.Member { user }
        })
    }

    /**
     * A conversation without a title shows its id instead.
     */
    override fun title(): String = conv.title ?: conv.cid

    override fun getPeerId(): Long = unnamed.ConversationHelper.a(conv.cid)

    override fun setConfigurationProperty(property: String?) {
        conv.localExtension["configuration_property"] = property
    }

    override fun clear(callback: com.alibaba.wukong.Callback<Void>?) {
        unnamed.ArkServiceLocator.getInstance().getMsgService()?.ClearMessages(conv.cid)
        // The callback is answered directly after the clear request, with no result from the
        // message service.
        callback?.onSuccess(null)
    }

    /**
     * Delegates to clear, so it behaves the same for both values of the flag.
     */
    override fun removeBurnChatAndClearMsg(both: Boolean, callback: com.alibaba.wukong.Callback<Void>?) = clear(callback)

    @Suppress("UNCHECKED_CAST")
    override fun localExtras(): MutableMap<String, String> = conv.localExtension as MutableMap<String, String>

    override fun updateLocalExtras(extras: MutableMap<String, String>?) {
        // Entries are added or overwritten, never removed, and putting the map into itself is
        // skipped.
        if (extras != null && extras !== conv.localExtension) conv.localExtension.putAll(extras)
    }

    /**
     * Equality by conversation id matches hashCode, so wrappers of one conversation collapse in
     * sets and maps.
     */
    override fun equals(other: Any?): Boolean = other is ConversationImpl && other.conv.cid == conv.cid

    override fun hashCode(): Int = conv.cid.hashCode()
}
