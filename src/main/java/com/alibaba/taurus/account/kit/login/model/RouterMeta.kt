/*
 * Common base for login route metadata: each instance carries a LoginType and converts to
 * RouterMetaJsonObject.
 */
package com.alibaba.taurus.account.kit.login.model

import java.io.Serializable

/**
 * 不同登录方式的路由参数.
 * @constructor 构造方法
 */
abstract class RouterMeta constructor(val type: LoginType) :
    Serializable {
    abstract fun canBePreferred(): Boolean
    abstract fun toJsonObject(): RouterMetaJsonObject
}
