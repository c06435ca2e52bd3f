/*
 * Carries the original string, which LoginViewModel requires to be non-empty before certificate
 * login continues.
 */
package com.alibaba.taurus.account.core.service.model

import android.support.annotation.Keep

/**
 * CA证书登录随机数相应
 */
@Keep
class CertRandomNumberResponse {
    var original = ""
}
