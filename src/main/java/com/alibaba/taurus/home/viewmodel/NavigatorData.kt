package com.alibaba.taurus.home.viewmodel

/**
 * The navigator list: fixed (tab bar) items and expand (menu) items. forceReplace and hintMsg come
 * from the server list.
 */
data class NavigatorData(
    val fixedData: List<NavigatorItemData>,
    val expandData: List<NavigatorItemData>,
    val forceReplace: Boolean = false,
    val hintMsg: String? = null
)
