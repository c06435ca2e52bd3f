/*
 * Covers how login results are judged. LoginResultObserver records a stat event for a failed
 * result unless its code is treated as retryable, and LoginResult tells session-expiry codes
 * apart. OAuth2LoginFlow validates its parameter map before exchanging an auth code through the
 * account service, and an issued code logs in once only.
 */
package com.alibaba.taurus.account

import com.alibaba.dinggov.bundle.account.model.LoginResponse
import com.alibaba.taurus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AccountService
import unnamed.LoginResult
import unnamed.LoginResultObserver
import unnamed.OAuth2LoginFlow
import unnamed.ServiceLocator2
import unnamed.StatTracker

@RunWith(RobolectricTestRunner::class)
class AccountLoginResultTest {

    // Failures are tracked unless retryable; session-expiry codes.
    @Test
    fun observerTracksNonRetryableFailures() {
        // events holds one list of strings per recorded event, and the last one is checked below.
        val tracker = ServiceLocator2.get(StatTracker::class.java)!!
        val observer = LoginResultObserver()
        // Code 240123 counts as retryable, so no event is recorded for it.
        observer.onNext(LoginResult.failure("240123", "x"))
        assertTrue(tracker.events.isEmpty())
        observer.onNext(LoginResult.failure("1", "x"))
        // The recorded event is auth, login, then the failure's code and message in that order.
        assertEquals(listOf("auth", "login", "1", "x"), tracker.events.last())
        // -202 counts as session expiry, while 1 does not.
        assertTrue(LoginResult.isSessionExpired("-202"))
        assertFalse(LoginResult.isSessionExpired("1"))
    }

    // OAuth2 SSO checks its parameters, then logs in through the account service.
    @Test
    fun oauth2FlowLogsInWithIssuedCodeOnly() {
        val app = RuntimeEnvironment.getApplication()
        // These parameters have no authCode, so the flow fails before reaching the account
        // service, with the localized params-invalid text.
        val invalid = OAuth2LoginFlow(mapOf("protocol" to "OAuth2", "clientId" to "c", "idp" to "i"))
            .toLoginObservable().blockingFirst()
        assertFalse(invalid.isSuccess)
        assertEquals(app.getString(R.string.account_login_params_invalid), invalid.errorMsg)

        val response = LoginResponse().apply { account_id = 7 }
        // Registers code1 for client c and idp i, so exchanging it returns this response with
        // account_id 7.
        ServiceLocator2.get(AccountService::class.java)!!.issueCode("c", "i", "code1", response)
        val params = mapOf("protocol" to "OAuth2", "clientId" to "c", "idp" to "i", "authCode" to "code1")
        val ok = OAuth2LoginFlow(params).toLoginObservable().blockingFirst()
        assertTrue(ok.isSuccess)
        // content is the issued LoginResponse, so the account id comes straight from what was
        // registered.
        assertEquals(7L, ok.content!!.account_id)
        // the code is used up
        assertEquals("invalid_grant", OAuth2LoginFlow(params).toLoginObservable().blockingFirst().errorCode)
    }
}
