/*
 * Shared base for H5 login route metadata that holds five key strings and reports canBePreferred
 * as true unless a subclass overrides it.
 */
package com.alibaba.taurus.account.kit.login.model

/**
 * 基础的h5路由配置
 */
abstract class BaseH5RouterMeta(
    type: LoginType,
    val aliasKey: String,
    val loginIconKey: String,
    val loginTextKey: String,
    val welcomeTitleKey: String,
    val welcomeContentKey: String
) : RouterMeta(type) {
    override fun canBePreferred(): Boolean {
        return true
    }
}
