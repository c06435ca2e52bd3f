package com.alibaba.android.dingtalk.openapi.account.extensionpoint

import android.content.Context
import com.alibaba.dinggov.bundle.account.model.LoginResponse

/**
 * Extension point of a login method the embedding app provides (slot "login_custom").
 */
interface EpCustomLogin {
    fun getLoginInfo(): LoginInfo

    fun isEnabled(): Boolean

    fun login(context: Context, callback: Callback)

    /** identifier matches a CUSTOM route meta's login_identifier. */
    class LoginInfo(val identifier: String, val title: String = "")

    interface Callback {
        fun onSuccess(response: LoginResponse)

        fun onFailure(code: String, msg: String)
    }
}
