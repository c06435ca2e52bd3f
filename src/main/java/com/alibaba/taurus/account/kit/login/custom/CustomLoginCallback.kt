package com.alibaba.taurus.account.kit.login.custom

import com.alibaba.android.dingtalk.openapi.account.extensionpoint.EpCustomLogin
import com.alibaba.dinggov.bundle.account.model.LoginResponse
import unnamed.Logger3
import unnamed.Router
import unnamed.UserSession

/**
 * Ends a custom login: on success the session is saved and the method remembered as the last
 * one used; a failure is logged.
 */
class CustomLoginCallback(private val meta: CustomRouterMeta) : EpCustomLogin.Callback {
    override fun onSuccess(response: LoginResponse) {
        UserSession.saveLogin(response)
        UserSession.activate(response)
        Router.navigate(meta)
    }

    override fun onFailure(code: String, msg: String) {
        Logger3.error("AccountModule", "CustomLogin", "${meta.loginIdentifier} failed: $code $msg")
    }
}
