package com.alibaba.taurus.home.viewmodel

/**
 * One navigator entry: what it opens (type, url, appId) and how it may be moved or deleted.
 */
data class NavigatorItemData(
    val id: String,
    val name: String,
    val type: String,
    val iconUrl: String?,
    val deletable: Boolean,
    val deletableFromMainTab: Boolean,
    val url: String?,
    val appId: String?,
    val needVPN: Boolean = false,
    val enableShowNav: Boolean = true,
    val defaultSelected: Boolean = false,
    val enableMoveToDefaultNavigation: Boolean = true,
    val enableMoveToExtendsNavigation: Boolean = true
)
