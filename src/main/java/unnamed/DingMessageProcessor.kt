/*
 * Handles messages whose content type is 6007, decrypting them on demand and building their
 * chat-list summaries. Both summary methods decrypt unless localExtras already has isDecrypt set
 * to "1", then read the text from localExtras; getSummaryText formats it with the current name
 * only when the private extension's msgType is "ding", while buildDingSummary formats it for any
 * private extension and passes the result and a read flag through MessagePreparer.prepare. List
 * items use buildDingSummary, and menus drop forward and favorite after the base rules.
 */
package unnamed

import android.content.Context
import android.text.TextUtils

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.taurus.dingtalkadapter.encrypt.MessageEncryptHelper
import com.alibaba.taurus.im.ding.dingvo.AttachmentDing
import com.alibaba.wukong.im.Message

@RegisterPlugin("chat_message_ding_msg_processor")
open class DingMessageProcessor : BaseMessageProcessor() {
    override fun getPluginName(): String {
        return "DingMessageProcessorPlugin"
    }

    /**
     * With msgType "ding" the result is always formatted, using the parse-error tip in place of
     * empty text; otherwise the raw text is returned, or the bare tip when the text is empty.
     */
    override fun getSummaryText(message: Message): String? {
        if (message.localExtras() == null || "1" != message.localExtras()["isDecrypt"]) {
            MessageEncryptHelper.decrypt(message)
        }
        //获取text
        var ding: String? = message.localExtras()["text"] as String?
        var context:Context= AppContextHolder.get()
        val summaryFormat = context.getString(R.string.ding_message_summary_format)
        val name = MessagePreparer.currentName()
        val privateExtension = message.privateExtension()

        return if (privateExtension != null && TextUtils.equals(privateExtension["msgType"], "ding")) {

            //正常内容
            if (!TextUtils.isEmpty(message.localExtras()["text"] as CharSequence?)) {
                String.format(summaryFormat, name, ding)
            } else {//为空，返回缺省文本
                String.format(summaryFormat, name, context.getString(R.string.msg_parse_error_tip))
            }
        } else if (!TextUtils.isEmpty(ding)) {
            ding
        } else context.getString(R.string.msg_parse_error_tip)
    }

    /**
     * 显示发送人
     */
    fun buildDingSummary(message: Message):CharSequence?{

        if (message.localExtras() == null || "1" != message.localExtras()["isDecrypt"]) {
            MessageEncryptHelper.decrypt(message)
        }
        //获取text
        var ding: String? = message.localExtras()["text"] as String?
        var context:Context= AppContextHolder.get()
        var summaryFormat = context.getString(R.string.ding_message_summary_format)
        val name = MessagePreparer.currentName()
        val privateExtension = message.privateExtension()
        // isRead becomes true only for an unread message sent by the logged-in user in a self
        // chat; senderId is turned into a string to compare with the login user id.
        var isRead=false
        if(!message.isRead){
            if(message.senderId().toString()==LoginManager.getInstance().userId){
                if(message.conversation() != null&&ConversationHelper.isSelfChat(message.conversation().conversationId())){
                    isRead=true
                }
            }
        }
        val result: String? = if (privateExtension != null) {
            //正常内容
            if (!TextUtils.isEmpty(message.localExtras()["text"] as CharSequence?)) {
                String.format(summaryFormat, name, ding)
            } else {//为空，返回缺省文本
                // Empty text falls back to the attachment's own text, which is returned without
                // the name format.
                val attachment=MessagePreparer.getAttachment(message)


                if((attachment is AttachmentDing)&&!TextUtils.isEmpty(attachment.text)){
                    attachment.text
                }else{
                    //仍然为空，返回默认值
                    String.format(summaryFormat, name, context.getString(R.string.msg_parse_error_tip))
                }

            }
        } else {
            if (TextUtils.isEmpty(ding)) {
                context.getString(R.string.msg_parse_error_tip)
            } else {
                ding
            }
        }
        //拼接内容
        return MessagePreparer.prepare(result,isRead)

    }

    override fun buildItem(message: Message): ChatListItem {
        val item = ChatListItem()
        item.summary = buildDingSummary(message)
        item.isReplyable = canReply(message)
        return item
    }

    override fun createMessageView(type: MsgDisplayType): ItemView {
        return if(type.isTo)DingToItemView() else DingFromItemView()
    }

    override fun canProcess(message: Message): Boolean {
        return message.messageContent()!=null&&message.messageContent().type() == 6007
    }

    override fun buildMenus(message: Message, builtInMenus: MutableList<MenuObject>): List<MenuObject> {
        // The cast holds because the base buildMenus returns the list it was given; removing after
        // the base call means no plugin rule can keep forward or favorite here.
        var mutableList = super.buildMenus(message, builtInMenus) as MutableList<MenuObject>

        mutableList.remove(ChatMenusGenerator.Menus.FORWARD)
        mutableList.remove(ChatMenusGenerator.Menus.FAVORITE)
        return mutableList
    }

    companion object
}
