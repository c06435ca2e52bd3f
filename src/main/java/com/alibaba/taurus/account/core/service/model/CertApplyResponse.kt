/*
 * Holds the reply to a certificate application: a status plus key, session-key and certificate
 * strings, each defaulting to empty.
 */
package com.alibaba.taurus.account.core.service.model

import android.support.annotation.Keep

/**
 * CA证书申请返回
 */
@Keep
class CertApplyResponse {
    var status: Int = 0
    var key = ""
    var sessionKeyAlg = ""
    var doubleEncryptedSessionKey = ""
    var doubleEncryptedPrivateKey = ""
    var sessionKeyPad = ""
    var p7b = ""
    var doubleP7b = ""
}
