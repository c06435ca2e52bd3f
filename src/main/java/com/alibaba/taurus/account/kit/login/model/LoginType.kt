/*
 * Names the login methods; each toJsonObject stores one by its name.
 */
package com.alibaba.taurus.account.kit.login.model

/**
 * 登录方式.
 */
enum class LoginType {
    REF, FACE, CA, H5, OAUTH2, SAML2_H5, CUSTOM
}
