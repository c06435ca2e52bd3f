/*
 * Has no fields, so every instance equals any other, hashes by type, serialises only the type name
 * and may be preferred.
 */
package com.alibaba.taurus.account.kit.login.model

/**
 * CA证书登录的路由参数.
 */
class CaRouterMeta : RouterMeta(LoginType.CA) {
    override fun canBePreferred(): Boolean = true

    override fun toJsonObject(): RouterMetaJsonObject = RouterMetaJsonObject().also { it.type = type.name }

    override fun equals(other: Any?): Boolean = other is CaRouterMeta

    override fun hashCode(): Int = type.hashCode()
}
