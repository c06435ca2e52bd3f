package com.alibaba.wukong.im.adapter

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import unnamed.ArkServiceLocator

/** The IM SDK's conversation service over the engine's conversations of the signed-in account. */
class ConversationServiceImpl : ConversationService {
    override fun getConversation(callback: Callback<Conversation>?, conversationId: String?, fromServer: Boolean) {
        val service = ArkServiceLocator.getInstance().getConvService()
        val conv = conversationId?.let { service?.GetConversation(it) }
        if (service == null || conv == null) {
            callback?.onException("404", "conversation not found: $conversationId")
            return
        }
        callback?.onSuccess(ConversationImpl(conv, service))
    }

    override fun getConversationFromMemory(conversationId: String?): Conversation? {
        val service = ArkServiceLocator.getInstance().getConvService() ?: return null
        return conversationId?.let { service.GetConversation(it) }?.let { ConversationImpl(it, service) }
    }
}
