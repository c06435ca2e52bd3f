package com.alibaba.taurus.home.server.bean

/**
 * One navigator entry as the server sends it. needVpn is 1 when the entry needs the VPN.
 */
class NavigatorItemBean {
    var id: String = ""
    var itemName: String = ""
    var itemIcon: String? = null
    var openSchema: OpenSchema? = null
    var enableDelete: Boolean = false
    var deletableFromMainTab: Boolean = true
    var needVpn: Int = 0
    var enableShowNav: Boolean = true
    var defaultSelected: Boolean = false
    var enableMoveToDefaultNavigation: Boolean = true
    var enableMoveToExtendsNavigation: Boolean = true

    class OpenSchema {
        var schemaType: String? = null
        var schema: Schema? = null
    }

    class Schema {
        var url: String? = null
        var appId: String? = null
    }
}
