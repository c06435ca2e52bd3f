/*
 * Declares the secret crypto service: encrypt maps a CryptoRequest to a DecryptResult, and decrypt
 * maps an EncryptRequest to an EncryptResult.
 */
package com.alibaba.taurus.dingsecret.api

import android.support.annotation.Keep
import unnamed.CryptoRequest
import unnamed.DecryptResult
import unnamed.EncryptRequest
import unnamed.EncryptResult

@Keep
interface TaurusSecretService {
    fun encrypt(request: CryptoRequest): DecryptResult

    fun decrypt(request: EncryptRequest): EncryptResult

}
