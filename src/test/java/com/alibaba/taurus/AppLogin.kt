package com.alibaba.taurus

import com.alibaba.dinggov.bundle.account.model.LoginResponse
import unnamed.DefaultLoginHandler
import unnamed.LoginResult

/** Signs a user in through the app's login result handler, as the login screen does with the server's answer. */
object AppLogin {
    @JvmStatic
    @JvmOverloads
    fun signIn(uid: Long, domain: String = "d") {
        val response = LoginResponse().apply {
            account_id = uid
            access_token = "token-$uid"
            realm_id = "realm"
            dd_domain = domain
            nick = "user$uid"
        }
        DefaultLoginHandler().handle(LoginResult.success(response)).blockingFirst()
    }
}
