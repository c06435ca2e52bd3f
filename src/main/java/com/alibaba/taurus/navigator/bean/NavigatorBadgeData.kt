package com.alibaba.taurus.navigator.bean

/** Badge counts of web apps, by app id. */
class NavigatorBadgeData {
    var badgeMap: Map<String, Int>? = null
}
