/*
 * Checks EncryptBoxManager's view of an organisation's encrypted box while the encrypt_box switch
 * is on, and that it resets when the switch goes off. The switch is read from ConfigRepository
 * only when refreshEnabled is called. Box status comes from the fake EncryptBoxServer, but only
 * after an org-employee-change broadcast triggers a refresh. Listeners hear which orgs changed
 * during that refresh.
 */
package com.alibaba.taurus.disk

import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import com.alibaba.android.dingtalkim.encrypt.encryptbox.BoxStatusEnum
import com.alibaba.android.dingtalkim.encrypt.encryptbox.`object`.EncryptBoxStatusObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ConfigEntity
import unnamed.ConfigRepository
import unnamed.EncryptBoxListener
import unnamed.EncryptBoxManager
import unnamed.EncryptBoxServer

/** An organisation's encrypted box status and history, while the switch is on. */
@RunWith(RobolectricTestRunner::class)
class EncryptBoxTest {

    /**
     * Removes the switch, re-reads it and empties the fake server, so other tests start with the
     * box feature off.
     */
    @After
    fun restore() {
        ConfigRepository.getInstance().remove("im_switch", "encrypt_box")
        EncryptBoxManager.refreshEnabled()
        EncryptBoxServer.clear()
    }

    @Test
    fun unavailableBoxWhileSwitchedOn() {
        ConfigRepository.getInstance().put(ConfigEntity("app", "im_switch", "encrypt_box", "true", ""))
        // Putting the config entry alone changes nothing; refreshEnabled must be called for the
        // manager to pick it up.
        EncryptBoxManager.refreshEnabled()
        EncryptBoxServer.putStatus(7L, EncryptBoxStatusObject().apply { status = BoxStatusEnum.UNAVAILABLE.value; timestampMills = 5L })
        // Before any refresh, org 7 still reads as available, even though the server already holds
        // an UNAVAILABLE status for it.
        assertTrue(EncryptBoxManager.isBoxAvailable(7L))
        val changed = ArrayList<Long>()
        val listener = object : EncryptBoxListener {
            override fun onOrgMembersChanged(orgIdList: List<Long>) {
                changed.addAll(orgIdList)
            }
        }
        EncryptBoxManager.addListener(listener)

        // the receiver registered by the Application's init refreshes the service from the server on member changes
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcastSync(Intent("com.workapp.org_employee_change"))
        // The broadcast is delivered synchronously, so the refresh and listener call have already
        // happened when the listener is removed.
        EncryptBoxManager.removeListener(listener)
        // Org 7 now reflects its UNAVAILABLE status, while org 8 has nothing on the server and
        // stays available.
        assertFalse(EncryptBoxManager.isBoxAvailable(7L))
        assertTrue(EncryptBoxManager.isBoxAvailable(8L))
        assertEquals(listOf(5L), EncryptBoxManager.getHistoryList(7L)!!.map { it.timestampMills })
        // The listener heard exactly one change, for org 7.
        assertEquals(listOf(7L), changed)

        ConfigRepository.getInstance().remove("im_switch", "encrypt_box")
        EncryptBoxManager.refreshEnabled()
        // With the switch off again, every org reads as available and the history is null rather
        // than an empty list.
        assertTrue(EncryptBoxManager.isBoxAvailable(7L))
        assertNull(EncryptBoxManager.getHistoryList(7L))
    }
}
