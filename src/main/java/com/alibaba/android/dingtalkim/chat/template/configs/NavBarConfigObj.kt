package com.alibaba.android.dingtalkim.chat.template.configs

/** A chat's nav bar: fixed by its template, or [customizable] per conversation (loaded by cid). */
class NavBarConfigObj {
    var customizable: Boolean = false
    var title: String? = null
    var items: List<String>? = null
}
