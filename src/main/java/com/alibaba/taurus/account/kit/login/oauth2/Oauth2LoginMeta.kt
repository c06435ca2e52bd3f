/*
 * Has no fields, so any two instances are equal, hash alike by type and serialise only the type
 * name; unlike CaRouterMeta and FaceRouterMeta, it reports that it cannot be preferred.
 */
package com.alibaba.taurus.account.kit.login.oauth2

import com.alibaba.taurus.account.kit.login.model.LoginType
import com.alibaba.taurus.account.kit.login.model.RouterMeta
import com.alibaba.taurus.account.kit.login.model.RouterMetaJsonObject

/**
 * OAuth2扩展点登录的路由参数.
 */
class Oauth2LoginMeta : RouterMeta(LoginType.OAUTH2) {
    override fun canBePreferred(): Boolean = false

    override fun toJsonObject(): RouterMetaJsonObject = RouterMetaJsonObject().also { it.type = type.name }

    override fun equals(other: Any?): Boolean = other is Oauth2LoginMeta

    override fun hashCode(): Int = type.hashCode()
}
