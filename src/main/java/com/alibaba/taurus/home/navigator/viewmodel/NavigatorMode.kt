package com.alibaba.taurus.home.navigator.viewmodel

/** Browsing the menu, or editing its order. */
enum class NavigatorMode {
    NORMAL,
    EDIT
}
