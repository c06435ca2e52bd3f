package com.alibaba.dinggov.bundle.account.model

import java.io.Serializable

/**
 * The server's answer to a login: the account, its realm and domain, and the session token.
 * mfa_ticket is set when the account must still pass a second factor.
 */
class LoginResponse : Serializable {
    var account_id: Long = 0
    var access_token: String = ""
    var mfa_ticket: String? = null
    var realm_id: String = ""
    var dd_domain: String = ""
    var nick: String? = null
}
