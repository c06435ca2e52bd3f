/*
 * Loads a conversation's chat template and then its nav bar config, and passes the config to the
 * view. bindConversation resolves a template id, stores it and starts an asynchronous template
 * query. On success, that query starts the nav bar query, whose success stores the config and
 * calls showNavBar. The stored templateId is the shared guard: each callback compares it with the
 * id it was started for and drops its result when they differ.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.android.dingtalkim.chat.template.ChatTemplateObj
import com.alibaba.android.dingtalkim.chat.template.configs.NavBarConfigObj
import com.alibaba.wukong.im.Conversation

class ChatTemplatePresenter(val mView: NavBarContract.NavBarView) : NavBarContract.NavBarPresenter {

    var chatTemplate: ChatTemplateObj? = null
    override var navBarConfig: NavBarConfigObj? = null
    var templateId: String? = null
        private set

    override fun bindConversation(conversation: Conversation?) {
        // 合法性校验
        if (!ChatSwitches.isValidConversation(conversation)) {
            return
        }

        // 重置状态
        resetState()

        // 解析模板ID
        val templateId = ChatTemplateIdResolver.resolveTemplateId(conversation)
        // Stored before the empty check, so an empty id also invalidates callbacks still pending
        // from an earlier conversation.
        this.templateId = templateId
        Logger2.log(TAG, "bindConversation templateId=$templateId")

        // 判空
        if (TextUtils.isEmpty(this.templateId)) {
            return
        }

        // 获取聊天模板
        ChatTemplateManager.queryChatTemplate(templateId, object : SceneContextCallback<ChatTemplateObj>() {

            override fun onSuccess(chatTemplateObj: ChatTemplateObj?) {
                handleChatTemplate(chatTemplateObj)
            }

            // Example: if bindings resolve "t1" and then "t2", a late success for "t1" sees the
            // field at "t2" and is ignored.
            private fun handleChatTemplate(chatTemplateObj: ChatTemplateObj?) {
                // 合法性校验，防止回调太慢
                if (TextUtils.equals(this@ChatTemplatePresenter.templateId, templateId)) {
                    Logger2.log(TAG, "queryChatTemplate success, templateId=$templateId")
                    // Must be set before queryNavBar, because that call reads the chatTemplate
                    // field rather than the callback argument.
                    this@ChatTemplatePresenter.chatTemplate = chatTemplateObj
                    queryNavBar(templateId, conversation?.conversationId())
                }
            }

            // Failures are only logged; chatTemplate and navBarConfig stay null from resetState
            // and the view is not updated.
            override fun onException(code: String?, reason: String?) {
                Logger2.log(TAG, "queryChatTemplate exp, code=$code, reason=$reason")
            }
        })
    }

    private fun queryNavBar(templateId: String?, cid: String?) {
        ChatTemplateManager.queryNavBarByTemplate(chatTemplate, cid,
                object : SceneContextCallback<NavBarConfigObj>() {

            override fun onSuccess(navBarConfigObj: NavBarConfigObj?) {
                handleNavBar(navBarConfigObj)
            }

            private fun handleNavBar(navBarConfigObj: NavBarConfigObj?) {
                // 合法性校验，防止回调太慢
                if (TextUtils.equals(this@ChatTemplatePresenter.templateId, templateId)) {
                    Logger2.log(TAG, "queryNavBar success, templateId=$templateId, cid=$cid")
                    this@ChatTemplatePresenter.navBarConfig = navBarConfigObj
                    this@ChatTemplatePresenter.mView.showNavBar(navBarConfigObj)
                }
            }

            override fun onException(code: String?, reason: String?) {
                Logger2.log(TAG, "queryNavBar exp, code=$code, reason=$reason")
            }
        })
    }

    private fun resetState() {
        chatTemplate = null
        navBarConfig = null
    }

    override fun start() {}
    override fun stop() {}

    companion object {
        private const val TAG = "ChatTemplatePresenter"
    }
}
