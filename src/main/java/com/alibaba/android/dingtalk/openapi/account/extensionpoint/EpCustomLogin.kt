package com.alibaba.android.dingtalk.openapi.account.extensionpoint

/** A login method a customer plugs into the login container's "login_custom" slot. */
interface EpCustomLogin {
    /** Whether the method can be offered on this device now. */
    fun isAvailable(): Boolean
}
