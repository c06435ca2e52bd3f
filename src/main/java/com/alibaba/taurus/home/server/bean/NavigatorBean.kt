package com.alibaba.taurus.home.server.bean

/** The server's navigator list: default (tab bar) and extend (menu) items. */
class NavigatorBean {
    var defaultNavigationItems: List<NavigatorItemBean>? = null
    var extendNavigationItems: List<NavigatorItemBean>? = null
    var forceReplace: Boolean = false
    var hintMsg: String? = null
}
