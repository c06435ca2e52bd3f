/*
 * Exercises the PermissionSyncManager object against UserBaseServer: a default read before any
 * sync, a sync after the server holds a full config for SECRET_CHAT, and a second sync that must
 * not call back again. The manager keeps lastSyncTime and its pending lists between tests, so
 * tearDown resets them by reflection.
 */
package com.alibaba.taurus.contacts

import com.alibaba.taurus.user.interfaze.model.UserPermissionType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Callback2
import unnamed.LoginManager
import unnamed.PermissionSyncManager
import unnamed.UserBaseServer
import unnamed.UserPermissionResult

/** Feature permissions default to allowed, follow the server after a sync, and sync at most every 30 min. */
@RunWith(RobolectricTestRunner::class)
class PermissionSyncTest {

    @After
    fun tearDown() {
        UserBaseServer.clear()
        // Setting lastSyncTime to -1 lets the next test sync again instead of being held back by
        // this test's sync.
        PermissionSyncManager::class.java.getDeclaredField("lastSyncTime").apply { isAccessible = true }.setLong(PermissionSyncManager, -1L)
        // The pending code and key lists are emptied too, or types queued here would still be
        // pending in the next test.
        for (name in listOf("pendingCodes", "pendingSpKeys")) {
            (PermissionSyncManager::class.java.getDeclaredField(name).apply { isAccessible = true }.get(PermissionSyncManager) as MutableList<*>).clear()
        }
    }

    @Test
    fun syncStoresServerAnswerAndThrottles() {
        LoginManager.getInstance().accountId = "u0"
        // Before any sync the result for PERMISSION_SECRET is SECRET_CHAT, allowed, with a
        // single-space message.
        assertEquals(UserPermissionResult("SECRET_CHAT", true, " "), PermissionSyncManager.getPermissionResult(UserPermissionType.PERMISSION_SECRET))

        UserBaseServer.putFullConfig("SECRET_CHAT", false, "off")
        // The type is queued before syncPermissions so that the sync asks the server for
        // SECRET_CHAT and stores false.
        PermissionSyncManager.addPermissionType(UserPermissionType.PERMISSION_SECRET)
        var answers = 0
        val callback = object : Callback2<List<UserPermissionResult>> {
            override fun onSuccess(data: List<UserPermissionResult>?) {
                answers++
            }
        }
        PermissionSyncManager.syncPermissions(callback)
        assertEquals(false, PermissionSyncManager.getPermissionResult(UserPermissionType.PERMISSION_SECRET).result)

        // Called right after the first sync, inside the 30-minute window, so answers stays at 1.
        PermissionSyncManager.syncPermissions(callback)
        assertEquals(1, answers)
    }
}
