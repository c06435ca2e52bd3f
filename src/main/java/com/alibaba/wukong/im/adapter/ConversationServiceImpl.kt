/*
 * Adapts the engine's conversation service, which it fetches from ArkServiceLocator on every call,
 * to the SDK's ConversationService. Lookups and listings read straight from that service and wrap
 * each engine conversation in a new ConversationImpl that keeps the service. When no service is
 * registered, getConversationFromMemory gives null, getConversation reports 404 and
 * listConversations reports 401.
 */
package com.alibaba.wukong.im.adapter

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import unnamed.ArkServiceLocator

/** The IM SDK's conversation service over the engine's conversations of the signed-in account. */
class ConversationServiceImpl : ConversationService {
    /**
     * The answer is given at once on the calling thread from getConversationFromMemory. A null id,
     * an unknown id or a missing service all end in the same 404 exception.
     */
    override fun getConversation(callback: Callback<Conversation>?, conversationId: String?, fromServer: Boolean) {
        val conversation = getConversationFromMemory(conversationId)
        if (conversation == null) {
            callback?.onException("404", "conversation not found: $conversationId")
            return
        }
        callback?.onSuccess(conversation)
    }

    override fun getConversationFromMemory(conversationId: String?): Conversation? {
        val service = ArkServiceLocator.getInstance().getConvService() ?: return null
        // A null id returns null without asking the engine. A found conversation is wrapped in a
        // fresh ConversationImpl on every call.
        return conversationId?.let { service.GetConversation(it) }?.let { ConversationImpl(it, service) }
    }

    /**
     * A copy-on-write list, so adding a listener needs no lock.
     */
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<com.alibaba.wukong.im.ConversationListener>()

    override fun listConversations(callback: Callback<List<Conversation>>?, count: Int, vararg types: Int) {
        val service = ArkServiceLocator.getInstance().getConvService()
        if (service == null) {
            callback?.onException("401", "not signed in")
            return
        }
        // Pinned conversations first, the latest pinned on top; the others keep the engine's order.
        val all = service.ListConversations().filter { types.isEmpty() || it.type in types }.sortedByDescending { it.topRank }
        // An empty types argument keeps every type. A count of zero or less returns all matches,
        // so count 3 over 10 conversations returns the first three after the topRank sort.
        callback?.onSuccess((if (count > 0) all.take(count) else all).map { ConversationImpl(it, service) })
    }

    override fun addConversationListener(listener: com.alibaba.wukong.im.ConversationListener?) {
        // A null listener is dropped, and nothing stops the same listener from being added twice.
        listener?.let { listeners.add(it) }
    }
}
