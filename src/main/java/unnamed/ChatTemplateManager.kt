/*
 * Loads chat templates and their nav bar configs through the scene context manager. Every entry
 * point is gated by the chat switch; when the switch is off, the callback gets success with null.
 * A template is fetched by id using the parser and a shared interceptor chain. A nav bar is taken
 * straight from the template, or, when marked customizable, loaded through
 * CustomizableNavBarLoader. Preloading posts PreloadTask, which loads every template type id
 * through delegateLoadTemplate.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.template.ChatTemplateObj
import com.alibaba.android.dingtalkim.chat.template.configs.NavBarConfigObj
import com.alibaba.android.dingtalkim.context.SceneContextType
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils
import com.alibaba.wukong.im.Conversation

object ChatTemplateManager {

    /**
     * Set right after the post, so later calls to preloadAllChatTemplates return early; nothing
     * here resets it.
     */
    private var preloaded = false
    /**
     * A single chain, shared by every template query, that runs the primary interceptor and then
     * the secondary one.
     */
    private val interceptors =
        SceneContextInterceptorChain(arrayOf(PrimarySceneContextInterceptor(), SecondarySceneContextInterceptor()))

    @JvmStatic
    fun delegateLoadTemplate(manager: ChatTemplateManager, templateId: String?, delayMills: Long) {
        manager.loadTemplateDelayed(templateId, delayMills)
    }

    fun preloadAllChatTemplates() {
        if (!ChatSwitches.isSupported()) return
        if (preloaded) return
        Logger.info("ChatTemplate", "preloadAllChatTemplate")
        val preloadTask = PreloadTask
        MainHandlerProvider.get().postDelayed(preloadTask, 1500)
        preloaded = true
    }

    private fun loadTemplateDelayed(templateId: String?, delayMills: Long) {
        // A zero delay queries at once with no callback. Any other delay posts a TemplateLoadTask
        // to the main handler, which runs the same query later.
        if (delayMills == 0L) {
            queryChatTemplate(templateId, null)
        } else {
            val runnable: Runnable = TemplateLoadTask(templateId)
            MainHandlerProvider.get().postDelayed(runnable, delayMills)
        }
    }

    fun queryChatTemplate(templateId: String?, callback: Callback<ChatTemplateObj>?) {
        if (!ChatSwitches.isSupported()) {
            CallbackUtils.onSuccess(callback, null)
            return
        }
        if (templateId != null) {
            val builder = SceneContextBuilder<ChatTemplateObj?>()
            builder.setDataParser(ChatTemplateParser)
            builder.setType(SceneContextType.CHAT_CONFIG)
            builder.setId(templateId)
            builder.setInterceptor(interceptors)
            Logger.info("ChatTemplate", "queryChatTemplate , templateId=$templateId")
            SceneContextManager.get()
                .execute(builder, ChatTemplateLoadCallback(templateId, callback))
            return
        }
        // A null id skips the query; the callback gets exception code 101002 instead.
        CallbackUtils.onException(callback, "101002", "queryChatTemplate templateId is null")
    }

    fun queryNavBarByTemplate(
        template: ChatTemplateObj?,
        cid: String?,
        callback: Callback<NavBarConfigObj>?
    ) {
        if (!ChatSwitches.isSupported()) {
            CallbackUtils.onSuccess(callback, null)
            return
        }
        Logger.info("ChatTemplate", "queryNavBar by template, cid=$cid")
        if (template != null) {
            val navBar = template.navBar
            if (navBar != null) {
                Logger.info(
                    "ChatTemplate",
                    "chatTemplate navBar cid=" + cid + ", customizable=" + navBar.customizable
                )
                // A non-customizable nav bar is returned as is. A customizable one is loaded by
                // conversation id, and that load reports 101002 if cid is null.
                if (!navBar.customizable) {
                    CallbackUtils.onSuccess(callback, navBar)
                } else {
                    CustomizableNavBarLoader.loadNavBar(cid, callback)
                }
                return
            }
        }
        // A null template, or a template with no nav bar, is reported as success with null, not as
        // an error.
        Logger.info("ChatTemplate", "chatTemplate queryNavBar null, cid=$cid")
        CallbackUtils.onSuccess(callback, null)
    }

    fun queryNavBarByConversation(
        conversation: Conversation?,
        callback: Callback<NavBarConfigObj>?
    ) {
        if (!ChatSwitches.isSupported()) {
            CallbackUtils.onSuccess(callback, null)
            return
        }
        val templateId = ChatTemplateIdResolver.resolveTemplateId(conversation)
        Logger.info(
            "ChatTemplate",
            "queryNavBar by conversation, templateId =$templateId, cid="
                    + (conversation?.conversationId() ?: null)
        )
        // If the resolved id is null, queryChatTemplate reports 101002, and
        // NavBarByConversationCallback forwards it as an exception.
        queryChatTemplate(
            templateId,
            NavBarByConversationCallback(
                conversation,
                callback
            )
        )
    }

}
