/*
 * Loads one OrganizationItem through OrganizationSearchTask, captures what the callback hands back
 * in found and has, and checks the id, name and avatar type carried into the HistorySearchModel.
 */
package com.alibaba.taurus.contacts

import com.alibaba.taurus.model.OrganizationItem
import com.alibaba.taurus.models.HistorySearchModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.OrganizationSearchTask
import unnamed.SearchTask

/** An organisation search-history entry of a cooperation space gets avatar type 6. */
@RunWith(RobolectricTestRunner::class)
class OrganizationSearchTaskTest {

    @Test
    fun cooperationSpaceEntryLoadsWithItsAvatarType() {
        val item = OrganizationItem().apply {
            organizationCode = "o1"
            organizationName = "Space"
            // The organizationBelongTo value COOPERATION_SPACE is the input the test ties to
            // avatar type 6.
            organizationBelongTo = "COOPERATION_SPACE"
        }
        var found: HistorySearchModel? = null
        var has = false

        // The assertions read found and has right after load, so the callback must have run before
        // load returns.
        OrganizationSearchTask(item).load(object : SearchTask.Callback2 {
            override fun onResult(hasData: Boolean, searchModel: HistorySearchModel) {
                has = hasData
                found = searchModel
            }

            // Left empty: if onNotFound were called instead, has stays false and the first
            // assertion fails.
            override fun onNotFound() {}
        })

        assertEquals(true, has)
        assertEquals(6, found!!.avatarType)
        assertEquals("o1", found!!.id)
        assertEquals("Space", found!!.name)
    }
}
