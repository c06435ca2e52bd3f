/*
 * Describes a login method added through the EpCustomLogin extension point, by its identifier and
 * its title in the more-logins list, with a caller-chosen answer to canBePreferred. toJsonObject
 * copies all three values plus the type name.
 */
package com.alibaba.taurus.account.kit.login.custom

import com.alibaba.taurus.account.kit.login.model.LoginType
import com.alibaba.taurus.account.kit.login.model.RouterMeta
import com.alibaba.taurus.account.kit.login.model.RouterMetaJsonObject

/**
 * 自定义登录方式(扩展点EpCustomLogin)的路由参数.
 */
class CustomRouterMeta(
    val loginIdentifier: String,
    val moreLoginTitle: String,
    private val canBePreferred: Boolean
) : RouterMeta(LoginType.CUSTOM) {
    override fun canBePreferred(): Boolean = canBePreferred

    override fun toJsonObject(): RouterMetaJsonObject = RouterMetaJsonObject().also {
        it.type = type.name
        it.login_identifier = loginIdentifier
        it.more_login_title = moreLoginTitle
        it.can_be_preferred = canBePreferred
    }

    override fun equals(other: Any?): Boolean = other is CustomRouterMeta &&
            other.loginIdentifier == loginIdentifier && other.moreLoginTitle == moreLoginTitle &&
            other.canBePreferred == canBePreferred

    /**
     * canBePreferred is left out, which still agrees with equals: equal objects share both
     * strings.
     */
    override fun hashCode(): Int = 31 * loginIdentifier.hashCode() + moreLoginTitle.hashCode()
}
