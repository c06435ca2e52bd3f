package com.alibaba.android.dingtalkim.context

/** Kinds of scene context the chat loads: a template's config, or a conversation's nav bar. */
enum class SceneContextType(val value: String) {
    CHAT_CONFIG("chat_config"),
    CHAT_NAV_BAR("chat_nav_bar"),
}
