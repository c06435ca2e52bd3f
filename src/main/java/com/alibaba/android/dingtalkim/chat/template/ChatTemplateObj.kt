package com.alibaba.android.dingtalkim.chat.template

import com.alibaba.android.dingtalkim.chat.template.configs.NavBarConfigObj

/** A chat template as the scene-context server sends it: the chat's nav bar, among others. */
class ChatTemplateObj {
    var templateId: String? = null
    var navBar: NavBarConfigObj? = null
}
