/*
 * Maps a conversation to a chat template id. It returns null when the chat switch is off.
 * Otherwise it checks the education class kinds and then the business conversation kinds, and
 * takes the id of the first matching template type.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.template.ChatTemplateIdTypes
import com.alibaba.android.dingtalkim.imtools.EduGroupUtils
import com.alibaba.wukong.im.Conversation

class ChatTemplateIdResolver {
    companion object {

        fun resolveTemplateId(conversation: Conversation?): String? {
            if (!ChatSwitches.isSupported()) {
                return null
            }
            // The branches are tried top to bottom, so a conversation that matches several checks
            // gets the earliest one; for example, an official class never reaches the ToB check.
            // When nothing matches, or the matched type has no id, the result falls back to the
            // conversation's "templateId" extension, which is null for a null conversation.
            return when {
                EduGroupUtils.isOfficialClass(conversation) -> {
                    ChatTemplateIdTypes.TEMPLATE_OFFICIAL_CLASS
                }
                EduGroupUtils.isSelfClass(conversation) -> {
                    ChatTemplateIdTypes.TEMPLATE_SELF_CLASS
                }
                EduGroupUtils.isTeacherClass(conversation) -> {
                    ChatTemplateIdTypes.TEMPLATE_TEACHER_CLASS
                }
                EduGroupUtils.isSelfTeacherClass(conversation) -> {
                    ChatTemplateIdTypes.TEMPLATE_SELF_TEACHER_CLASS
                }
                ConversationTypeUtils.isTobConversation(conversation) -> {
                    ChatTemplateIdTypes.TEMPLATE_TOB
                }
                ConversationTypeUtils.isTocConversation(conversation) -> {
                    ChatTemplateIdTypes.TEMPLATE_TOC
                }
                ConversationTypeUtils.isB2BConversation(conversation) -> {
                    ChatTemplateIdTypes.TEMPLATE_B2B
                }
                ConversationTypeUtils.isB2CConversation(conversation) -> {
                    ChatTemplateIdTypes.TEMPLATE_B2C
                }
                ConversationTypeUtils.isO2OCommonConversation(conversation) -> {
                    ChatTemplateIdTypes.TEMPLATE_O2O_COMMON
                }
                else -> null
            }?.templateId ?: conversation?.extension("templateId")
        }
    }
}
