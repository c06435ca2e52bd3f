/*
 * Checks that the message service got from IMEngine deletes and batch-recalls messages through the
 * engine's per-user message store. The test first calls the service while logged out. It then
 * signs in user 7, seeds that user's store for conversation c1 through put, and drives
 * removeMessages and recallMessageBatch against it. Answers turns each callback outcome into a
 * string, so a whole sequence of answers can be compared with one list assertion.
 */
package com.alibaba.taurus.im

import com.alibaba.taurus.AppLogin
import unnamed.LoginManager
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMUserId
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.MessageService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The IM SDK message service over the engine: delete and batch recall. */
@RunWith(RobolectricTestRunner::class)
class ImMessageServiceTest {

    /**
     * Records success as "ok" plus the result's toString and failure as "error" plus the code.
     * Progress reports are dropped and never show in got.
     */
    private class Answers<T> : Callback<T> {
        val got = ArrayList<String>()
        override fun onSuccess(result: T) {
            got.add("ok $result")
        }

        override fun onException(code: String, reason: String?) {
            got.add("error $code")
        }

        override fun onProgress(data: T, progress: Int) {}
    }

    /**
     * Stores a message in conversation c1 whose mid also serves as its creation time, so mid "3"
     * gets createdAt 3 and the order of ids matches the order of times.
     */
    private fun put(store: com.alibaba.android.ark.AIMMsgService, mid: String) =
        store.putMessage(AIMMessage().apply { cid = "c1"; this.mid = mid; createdAt = mid.toLong() })

    @Test
    fun deleteAndBatchRecallGoThroughTheEngine() {
        // With no one signed in, the test expects the delete to fail with code 400 instead of
        // touching any store.
        LoginManager.getInstance().logout()
        val service = IMEngine.getIMService(MessageService::class.java)
        val noService = Answers<Void>()
        service.removeMessages(noService, "c1", 1L, 2L)
        assertEquals(listOf("error 400"), noService.got)

        // Reset clears engine state left by earlier tests before user 7 signs in. The store is
        // then fetched for user id "7", because the assertions below read the store the service
        // writes to.
        AIMEngine.GetAIMEngine().Reset()
        AppLogin.signIn(7L)
        val store = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetMsgService()
        listOf("1", "2", "3").forEach { put(store, it) }

        val deleted = Answers<Void>()
        // Deleting ids 1 and 2 leaves only mid 3 of the three stored messages, and a Void success
        // prints as "ok null".
        service.removeMessages(deleted, "c1", 1L, 2L)
        assertEquals(listOf("ok null"), deleted.got)
        assertEquals(listOf("3"), store.getMessages("c1").map { it.mid })

        listOf("4", "5").forEach { put(store, it) }
        val recalled = Answers<List<Long>>()
        // Recalling 3, 4 and 5 answers with the ids as a list, and every message left in c1 is
        // then marked as recalled.
        service.recallMessageBatch("c1", listOf(3L, 4L, 5L), 0, recalled)
        assertEquals(listOf("ok [3, 4, 5]"), recalled.got)
        assertTrue(store.getMessages("c1").all { it.isRecall })
    }
}
