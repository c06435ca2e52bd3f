/*
 * Runs GroupSearchTask for one stored group (cid c1, title Team) in three states of the IM engine:
 * no signed-in account, a conversation the user was kicked from, and a live conversation with a
 * newer title. The shared callback writes each outcome into results as text, so each test compares
 * one list. AIMEngine is reached through a static getter and keeps the conversations put into it,
 * so tearDown resets it after every test to keep one test's conversations out of the next.
 */
package com.alibaba.taurus.contacts

import com.alibaba.android.ark.AIMConvStatus
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.taurus.model.GroupList
import com.alibaba.taurus.models.HistorySearchModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.GroupSearchTask
import unnamed.LoginManager
import unnamed.SearchTask

/** A group of the search history is checked against the IM engine's conversation. */
@RunWith(RobolectricTestRunner::class)
class GroupSearchTaskTest {

    private val results = ArrayList<String>()

    /**
     * Records onResult as hasData:name and onNotFound as notFound; for example a live group named
     * Team 2 records true:Team 2.
     */
    private val callback = object : SearchTask.Callback2 {
        override fun onResult(hasData: Boolean, searchModel: HistorySearchModel) {
            results.add("$hasData:${searchModel.name}")
        }

        override fun onNotFound() {
            results.add("notFound")
        }
    }

    @After
    fun tearDown() {
        AIMEngine.GetAIMEngine().Reset()
    }

    private fun group() = GroupList().apply { cid = "c1"; title = "Team" }

    @Test
    fun withoutASignedInUserTheEntryIsKept() {
        // No accountId is set here, so the stored title Team comes back unchanged with hasData
        // true.
        GroupSearchTask(group()).load(callback)

        assertEquals(listOf("true:Team"), results)
    }

    @Test
    fun aGroupTheUserLeftIsNotFound() {
        // The IM manager is looked up with AIMUserId("u1", ""), the same account set on
        // LoginManager, so the task can find conversation c1 for that user.
        LoginManager.getInstance().accountId = "u1"
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("u1", "")).GetConvService()
            .PutConversation(AIMConversation("c1", 2, 3).apply { title = "Team"; status = AIMConvStatus.CONV_STATUS_KICKED })

        GroupSearchTask(group()).load(callback)

        assertEquals(listOf("notFound"), results)
        // Besides the notFound callback, a non-empty toast is expected for the kicked status.
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }

    @Test
    fun aLiveGroupTakesTheConversationsTitle() {
        LoginManager.getInstance().accountId = "u1"
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("u1", "")).GetConvService()
            .PutConversation(AIMConversation("c1", 2, 3).apply { title = "Team 2" })

        GroupSearchTask(group()).load(callback)

        // The conversation's title Team 2 replaces the stored Team.
        assertEquals(listOf("true:Team 2"), results)
    }
}
