package com.alibaba.android.dingtalkim.setting.settingfunc

/** The functions a conversation's settings switch on (ConversationSettingObject.conversationSettingFunctions). */
enum class ConversationSettingFunc {
    func_group_to_do,
    func_group_file,
    func_group_announcement,
}
