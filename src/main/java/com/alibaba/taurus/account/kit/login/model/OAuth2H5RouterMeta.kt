/*
 * Route metadata for the H5 login type that pairs an idp with the inherited key strings.
 * toJsonObject copies every field into a RouterMetaJsonObject and stores the type as its enum
 * name, so RouterMetaJsonObject.toRouterMeta can rebuild an equal instance through its H5 branch.
 * equals and hashCode cover the same fields, so instances behave consistently in hash-based
 * collections.
 */
package com.alibaba.taurus.account.kit.login.model

/**
 * Oauth2H5登录方式的路由配置参数.
 */
class OAuth2H5RouterMeta(
    val idp: String,
    aliasKey: String,
    loginIconKey: String,
    loginTextKey: String,
    welcomeTitleKey: String,
    welcomeContentKey: String
) : BaseH5RouterMeta(
    LoginType.H5, aliasKey, loginIconKey, loginTextKey, welcomeTitleKey,
    welcomeContentKey
) {
    /**
     * Fields not set here, such as support and login_identifier, keep their defaults in the JSON
     * object.
     */
    override fun toJsonObject(): RouterMetaJsonObject {
        return RouterMetaJsonObject().also {
            it.type = type.name
            it.idp = idp
            it.alias_key = aliasKey
            it.login_icon_key = loginIconKey
            it.login_text_key = loginTextKey
            it.welcome_title_key = welcomeTitleKey
            it.welcome_content_key = welcomeContentKey
        }
    }

    override fun toString(): String {
        return "{type=$type, idp=$idp, aliasKey=$aliasKey, " +
                "loginIconKey=$loginIconKey, loginTextKey=$loginTextKey, " +
                "welcomeTitleKey=$welcomeTitleKey, welcomeContentKey=$welcomeContentKey, " +
                "canBePreferred=${canBePreferred()}}"
    }

    /**
     * Matches only another OAuth2H5RouterMeta, so a Saml2H5RouterMeta with identical strings is
     * never equal; canBePreferred is compared too.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is OAuth2H5RouterMeta) {
            if (other.canBePreferred() == canBePreferred() &&
                other.type == type && other.idp == idp &&
                other.aliasKey == aliasKey &&
                other.loginIconKey == loginIconKey &&
                other.loginTextKey == loginTextKey &&
                other.welcomeTitleKey == welcomeTitleKey &&
                other.welcomeContentKey == welcomeContentKey
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next hash: with idp hashing to 1 and
        // canBePreferred true (Boolean hash 1231), the next step gives 31 * 1 + 1231 = 1262.
        var result: Int = idp.hashCode()
        result = 31 * result + canBePreferred().hashCode()
        result = 31 * result + aliasKey.hashCode()
        result = 31 * result + loginIconKey.hashCode()
        result = 31 * result + loginTextKey.hashCode()
        result = 31 * result + welcomeTitleKey.hashCode()
        result = 31 * result + welcomeContentKey.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
