package com.alibaba.taurus.home.navigator.viewmodel

/**
 * One entry of the navigator menu as the views show it.
 */
data class NavigatorItem(
    val id: String,
    val name: String,
    val iconUrl: String?,
    val deletable: Boolean,
    val deletableFromMainTab: Boolean,
    val enableMoveToDefaultNavigation: Boolean,
    val enableMoveToExtendsNavigation: Boolean
)
