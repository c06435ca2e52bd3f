/*
 * Holds the numeric status and admin pin string returned after setting an admin pin.
 */
package com.alibaba.taurus.account.core.service.model

import android.support.annotation.Keep

/**
 * 设置Admin pin请求返回数据
 */
@Keep
class AdminPinResponse {
    var status: Int = 0
    var adminPin = ""
}
