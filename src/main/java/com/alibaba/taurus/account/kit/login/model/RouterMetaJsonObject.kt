/*
 * Flat, mutable carrier for the route fields of every login type, with snake_case names and
 * default values. Each toJsonObject implementation fills only the fields its type uses.
 * toRouterMeta reads type back to choose which RouterMeta to build and which fields to pass to it.
 */
package com.alibaba.taurus.account.kit.login.model

import android.support.annotation.Keep

import com.alibaba.taurus.account.kit.login.custom.CustomRouterMeta
import com.alibaba.taurus.account.kit.login.oauth2.Oauth2LoginMeta

@Keep
class RouterMetaJsonObject {
    var type = ""

    var support = ""

    var idp = ""

    var alias_key = ""

    var login_icon_key = ""

    var login_text_key = ""

    var welcome_title_key = ""

    var welcome_content_key = ""

    // for custom login
    var login_identifier = ""

    var more_login_title = ""

    /**
     * Read only by the CUSTOM branch of toRouterMeta; the other types decide canBePreferred
     * themselves.
     */
    var can_be_preferred = true

    override fun toString(): String {
        return "type: $type, alias: $alias_key, idp: $idp, " +
                "support: $support, idp: $idp" +
                " alias_key: $alias_key" + " login_icon_key: $login_icon_key" +
                " login_text_key: $login_text_key" + " welcome_title_key: $welcome_title_key" +
                " welcome_content_key: $welcome_content_key" + " login_identifier: $login_identifier" +
                " more_login_title: $more_login_title" + " can_be_preferred: $can_be_preferred" +
                " "
    }

    fun toRouterMeta(): RouterMeta {
        // valueOf throws IllegalArgumentException when type names no LoginType constant; the when
        // has no else branch, so any new LoginType constant needs a branch here.
        return when(LoginType.valueOf(type)){
            LoginType.REF -> RefRouterMeta(support)
            LoginType.FACE -> FaceRouterMeta()
            LoginType.CA -> CaRouterMeta()
            LoginType.H5 -> OAuth2H5RouterMeta(
                idp, alias_key, login_icon_key, login_text_key,
                welcome_title_key, welcome_content_key
            )
            LoginType.OAUTH2 -> Oauth2LoginMeta()
            LoginType.SAML2_H5 -> Saml2H5RouterMeta(
                idp, alias_key, login_icon_key, login_text_key,
                welcome_title_key, welcome_content_key
            )
            LoginType.CUSTOM -> CustomRouterMeta(login_identifier, more_login_title, can_be_preferred)
        }
    }
}
