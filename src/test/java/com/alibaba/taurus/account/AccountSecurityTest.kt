package com.alibaba.taurus.account

import com.alibaba.dinggov.bundle.account.model.LoginResponse
import com.alibaba.taurus.R
import com.alibaba.taurus.activator.LauncherLockBizActivator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.DSecretLoginHandler
import unnamed.InMemorySecretServer
import unnamed.LauncherLockService
import unnamed.LoginResult
import unnamed.SecretManager
import unnamed.SecretService
import unnamed.SecurityCache
import unnamed.ServiceLocator2

@RunWith(RobolectricTestRunner::class)
class AccountSecurityTest {

    // The masked name is kept in secure storage and cleared with the face model.
    @Test
    fun securityCacheMasksAndClearsName() {
        SecurityCache.saveMaskedName("abcde")
        assertEquals("*e", SecurityCache.getName())
        SecurityCache.saveMaskedName("abc")
        assertEquals("**c", SecurityCache.getName())
        SecurityCache.clear()
        assertEquals("", SecurityCache.getName())
        SecurityCache.saveMaskedName("")
        assertEquals("", SecurityCache.getName())
        assertNull(SecurityCache.getFaceModel())
    }

    // A secure account must be activated; no key material fails the login.
    @Test
    fun dsecretGateActivatesOrFails() {
        val response = LoginResponse().apply { account_id = 1; access_token = "t"; realm_id = "r" }
        // the drive start registered the secret service, so the secure module is active
        assertTrue(SecretManager.getInstance().isActive)
        val server = ServiceLocator2.get(SecretService::class.java) as InMemorySecretServer
        server.keyAvailable = false
        val failed = DSecretLoginHandler().handle(LoginResult.success(response)).blockingFirst()
        assertFalse(failed.isSuccess)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dingsecret_activate_failed), failed.errorMsg)
        assertEquals("akdc", failed.step)

        server.keyAvailable = true
        assertTrue(DSecretLoginHandler().handle(LoginResult.success(response)).blockingFirst().isSuccess)
        assertTrue(server.verifyAccount("1", "t", "r"))
    }

    // The launcher-lock module registers its service on start and removes it on stop.
    @Test
    fun launcherLockServiceFollowsModule() {
        assertNotNull(ServiceLocator2.get(LauncherLockService::class.java))
        LauncherLockBizActivator().stop()
        assertNull(ServiceLocator2.get(LauncherLockService::class.java))
    }
}
