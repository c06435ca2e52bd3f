/*
 * Has no fields: every instance equals any other, hashes by its type, serialises just the type
 * name, and may be preferred.
 */
package com.alibaba.taurus.account.kit.login.model

/**
 * 刷脸登录的路由参数.
 */
class FaceRouterMeta : RouterMeta(LoginType.FACE) {
    override fun canBePreferred(): Boolean = true

    override fun toJsonObject(): RouterMetaJsonObject = RouterMetaJsonObject().also { it.type = type.name }

    override fun equals(other: Any?): Boolean = other is FaceRouterMeta

    override fun hashCode(): Int = type.hashCode()
}
