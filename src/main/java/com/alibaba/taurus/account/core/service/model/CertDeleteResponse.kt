/*
 * Holds the numeric status and the certificate status string returned by a delete.
 */
package com.alibaba.taurus.account.core.service.model

import android.support.annotation.Keep

/**
 * CA证书删除响应
 */
@Keep
class CertDeleteResponse {
    var status: Int = 0

    var certStatus = ""
}
