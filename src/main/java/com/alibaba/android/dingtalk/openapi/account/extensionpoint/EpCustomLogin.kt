package com.alibaba.android.dingtalk.openapi.account.extensionpoint

/** A login method a customer plugs into the login container's "login_custom" slot. */
interface EpCustomLogin {
    /** Whether the method can be offered on this device now. */
    fun isAvailable(): Boolean

    fun getLoginInfo(): LoginInfo

    fun isEnabled(): Boolean

    fun login(context: android.content.Context, callback: Callback)

    /** identifier matches a CUSTOM route meta's login_identifier. */
    class LoginInfo(val identifier: String, val title: String = "")

    interface Callback {
        fun onSuccess(response: com.alibaba.dinggov.bundle.account.model.LoginResponse)

        fun onFailure(code: String, msg: String)
    }
}
