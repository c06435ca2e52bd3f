/*
 * Decides whether the group to-do feature is available for a conversation and whether to show its
 * first-entry guide. The feature is available when the switch is on and the conversation is a
 * group. The guide shows when the feature is available, the conversation's settings do not list
 * func_group_to_do, and the first-entry preference is unset or true.
 */
package unnamed

import com.alibaba.android.dingtalkim.setting.settingfunc.ConversationSettingFunc
import com.alibaba.wukong.im.Conversation

object GroupToDoHelper {
    private const val PREF_KEY_GROUP_TO_DO_FIRST_ENTRY = "pref_key_group_to_do_first_entry"

    /**
     * Null settings or an empty converted list count as not having the function.
     */
    private fun hasSettingFunction(settings: ConversationSettingObject?, func: ConversationSettingFunc): Boolean {
        if (settings == null) {
            return false
        }
        val functions: List<ConversationSettingFunc> =
            ChatSettingFuncConverter.convert(settings.conversationSettingFunctions)
        return (!CollectionHelper.isEmpty(functions) && functions.contains(func))
    }

    fun canShowGroupToDo(conversation: Conversation?): Boolean {
        return ChatSwitches.isGroupToDoEnabled() && ConversationTypeHelper.isGroup(conversation)
    }

    private fun shouldHideGroupToDo(conversation: Conversation?, settings: ConversationSettingObject?): Boolean {
        return (canShowGroupToDo(conversation)
                && !hasSettingFunction(settings, ConversationSettingFunc.func_group_to_do))
    }

    fun shouldShowFirstEntryGuide(conversation: Conversation?, settings: ConversationSettingObject?): Boolean {
        return (shouldHideGroupToDo(conversation, settings) && isFirstEntry())
    }

    fun isFirstEntry(): Boolean {
        return PreferenceHelper.getBoolean(PREF_KEY_GROUP_TO_DO_FIRST_ENTRY, true)
    }
}
