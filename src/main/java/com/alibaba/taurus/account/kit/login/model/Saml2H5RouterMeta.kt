/*
 * Route metadata for the SAML2_H5 login type, built like the OAuth2 H5 variant from an idp plus
 * the inherited key strings. toJsonObject writes type as SAML2_H5, which
 * RouterMetaJsonObject.toRouterMeta maps back to this class, so a round trip yields an equal
 * instance. equals and hashCode use the same fields.
 */
package com.alibaba.taurus.account.kit.login.model

/**
 * SAML2登录的路由参数配置.
 */
class Saml2H5RouterMeta constructor(
    val idp: String,
    aliasKey: String,
    loginIconKey: String,
    loginTextKey: String,
    welcomeTitleKey: String,
    welcomeContentKey: String
) : BaseH5RouterMeta(
    LoginType.SAML2_H5, aliasKey, loginIconKey, loginTextKey,
    welcomeTitleKey, welcomeContentKey
) {
    /**
     * Only type, idp and the five keys are set; support, login_identifier, more_login_title and
     * can_be_preferred keep their defaults.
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

    override fun equals(other: Any?): Boolean {
        // Requires the same class, so an OAuth2H5RouterMeta with identical fields is not equal
        // even though both extend BaseH5RouterMeta.
        if (other != null && other is Saml2H5RouterMeta) {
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
        // Each step multiplies by 31 before adding the next field's hash, so reordering the fields
        // changes the result; Int overflow simply wraps.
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
