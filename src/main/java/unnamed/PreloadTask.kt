/*
 * Posted by preloadAllChatTemplates. It loads every chat template type id with zero delay, so each
 * one is queried at once with no callback.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.template.ChatTemplateIdTypes

internal object PreloadTask : Runnable {

    override fun run() {
        Logger.info("ChatTemplate", "preloadAllChatTemplate start")
        val templateIdList = ChatTemplateIdTypes.values()
        for (objectTypes in templateIdList) {
            ChatTemplateManager.delegateLoadTemplate(
                ChatTemplateManager,
                objectTypes.templateId,
                0,
            )
        }
    }
}
