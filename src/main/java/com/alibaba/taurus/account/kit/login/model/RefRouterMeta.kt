/*
 * Route metadata for the REF login type that carries one support string and serializes into a
 * RouterMetaJsonObject with only type and support set.
 */
package com.alibaba.taurus.account.kit.login.model

class RefRouterMeta constructor(val support: String) :
    RouterMeta(LoginType.REF) {
    override fun toJsonObject(): RouterMetaJsonObject {
        return RouterMetaJsonObject().also {
            it.type = type.name
            it.support = support
        }
    }

    override fun toString(): String {
        return "{type=${type}, support=$support, canBePreferred=${canBePreferred()}}"
    }

    override fun equals(other: Any?): Boolean {
        if (other != null && other is RefRouterMeta) {
            if (other.canBePreferred() == canBePreferred() &&
                other.type == type && other.support == support
            ) {
                return true
            }
        }

        return false
    }

    /**
     * Hashes support alone; equal instances always share support, so this stays consistent with
     * equals.
     */
    override fun hashCode(): Int = support.hashCode()

    override fun canBePreferred(): Boolean {
        return true
    }
}
