/*
 * Carries the ca_uid string returned when a certificate application is confirmed.
 */
package com.alibaba.taurus.account.core.service.model

import android.support.annotation.Keep

/**
 * CA证书申请确认返回
 */
@Keep
class CertApplyConfirmResponse {
    var ca_uid = ""
}
