package com.alibaba.taurus.home.navigator.viewmodel

/** The menu level an item sits on: the fixed tab bar or the expand area. */
enum class NavigatorItemPositionLevel {
    FIXED,
    EXPAND
}
