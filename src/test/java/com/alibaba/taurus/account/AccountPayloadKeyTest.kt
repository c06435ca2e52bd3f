/*
 * Checks how SecurityHelper.decryptPayload unwraps a stored key through a Callback2. Also checks
 * that the auth-code and SAML login sources fail locally when their redirect parameters are
 * missing. The first test seeds SecurityService with an encrypted value before decrypting, so that
 * put must come first.
 */
package com.alibaba.taurus.account

import android.content.Intent
import com.alibaba.taurus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AuthCodeLoginSource
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.CipherUtils
import unnamed.SamlLoginAction
import unnamed.SecurityHelper
import unnamed.SecurityService
import unnamed.ServiceLocator2

@RunWith(RobolectricTestRunner::class)
class AccountPayloadKeyTest {

    // The payload AES key is unwrapped with the login's key; a wrong key reports "-1".
    @Test
    fun payloadKeyUnwrapsWithSessionKey() {
        // This key and the wrong one at the second call are both sixteen bytes long, so the two
        // calls differ only in key content.
        val kek = "0123456789abcdef"
        ServiceLocator2.get(SecurityService::class.java)!!
            .putString("aes_key", CipherUtils.encrypt("payload-key", kek)!!)
        var key: String? = null
        var error: CallbackError? = null
        // One callback serves both calls, so key still holds the first result when the error is
        // read. The assertions straight after each call assume the callback fires synchronously.
        val callback = object : Callback2<String> {
            override fun onSuccess(data: String?) {
                key = data
            }

            override fun onError(error2: CallbackError?) {
                error = error2
            }
        }
        SecurityHelper.decryptPayload("1", "k", kek.toByteArray(), callback)
        assertEquals("payload-key", key)
        SecurityHelper.decryptPayload("1", "k", "fedcba9876543210".toByteArray(), callback)
        assertEquals("-1", error!!.errorCode)
    }

    // Redirects without their parameters fail before any request.
    @Test
    fun ssoRedirectsWithoutParametersFail() {
        val app = RuntimeEnvironment.getApplication()
        // The intent carries a state but no code, so blockingFirst receives a failed result
        // carrying the default error tip.
        val noCode = AuthCodeLoginSource(Intent().putExtra("state", "s")).toLoginObservable().blockingFirst()
        assertFalse(noCode.isSuccess)
        assertEquals(app.getString(R.string.response_tip_error_default), noCode.errorMsg)
        val noSaml = SamlLoginAction(null).login().blockingFirst()
        assertEquals("-1", noSaml.errorCode)
        assertEquals(app.getString(R.string.response_tip_error_default), noSaml.errorMsg)
    }
}
