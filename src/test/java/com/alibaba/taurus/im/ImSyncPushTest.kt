/*
 * Covers how SyncService routes down-sync pushes, and how a push on the fail-over topic starts a
 * sync task. In the first test, a too-long push is answered at once but leaves the service busy. A
 * later package push is then held without an answer until reset, and a listener registered on
 * SyncStatusNotifier still sees both pushes. The second test delivers fail-over payloads through
 * ReceiverMessageHandler and counts the tasks SyncTaskManager has started. Reply records each
 * answer as a string, so the order and number of answers can be checked.
 */
package com.alibaba.taurus.im

import com.alibaba.wukong.auth.PackageModel
import com.alibaba.wukong.auth.SyncPushModel
import com.alibaba.wukong.auth.SyncTaskManager
import com.alibaba.wukong.sync.SyncPushObject
import com.alibaba.wukong.sync.SyncService
import com.alibaba.wukong.sync.SyncStatusNotifier
import com.alibaba.wukong.sync.SyncType
import com.alibaba.wukong.sync.WKSyncStatusListener
import com.laiwang.idl.client.push.ReceiverMessageHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Down-sync routing and the fail-over push. */
@RunWith(RobolectricTestRunner::class)
class ImSyncPushTest {

    private class Reply : ReceiverMessageHandler.ReplyContext {
        val answers = ArrayList<String>()
        override fun onSuccess() {
            answers.add("ok")
        }

        override fun onFailure(status: String, message: String?) {
            answers.add("fail $status")
        }
    }

    @Test
    fun tooLongPushStartsAResyncThatHoldsTheChannel() {
        val sync = SyncService.getInstance()
        // Clears state that earlier tests left in the shared service, so this test starts from
        // idle.
        sync.reset()
        val received = ArrayList<SyncPushObject>()
        SyncStatusNotifier.getInstance().registerListener(object : WKSyncStatusListener {
            override fun onSyncReceive(obj: SyncPushObject) {
                received.add(obj)
            }

            override fun onSyncProcessed(obj: SyncPushObject) {}
        })

        val first = Reply()
        // A tooLongType of 1 starts a resync. The push itself is answered "ok", but the service
        // stays non-idle while the resync holds the channel.
        sync.startDownSync(SyncType.SYNC, SyncPushModel().apply {
            tooLongModel = SyncPushModel.TooLongModel().apply { tooLongType = 1 }
        }, first)
        assertEquals(listOf("ok"), first.answers)
        assertFalse(sync.isIdling())

        val second = Reply()
        // While the resync holds the channel, this package push gets no answer. The listener still
        // received both pushes, each with sync type 0.
        sync.startDownSync(SyncType.SYNC, SyncPushModel().apply { packageModel = PackageModel().apply { maxCreateTime = 5L } }, second)
        assertTrue(second.answers.isEmpty())
        assertEquals(listOf(0, 0), received.map { it.syncType })

        // After reset the same package push is answered, and its maxCreateTime of 5 becomes the
        // sync info's createTime.
        sync.reset()
        val third = Reply()
        sync.startDownSync(SyncType.SYNC, SyncPushModel().apply { packageModel = PackageModel().apply { maxCreateTime = 5L } }, third)
        assertEquals(listOf("ok"), third.answers)
        assertEquals(5L, sync.syncInfo.createTime)
    }

    @Test
    fun failOverPushStartsASyncTask() {
        // Counts are taken relative to before, because the task manager is shared and may already
        // hold tasks from other tests.
        val before = SyncTaskManager.instance.startedTasks().size
        val reply = Reply()
        // The app put its fail-over handler on the push topic "failover".
        assertTrue(ReceiverMessageHandler.deliver("failover", "{\"body\":{\"dataList\":[]}}", reply))
        assertEquals(listOf("ok"), reply.answers)
        assertEquals(before + 1, SyncTaskManager.instance.startedTasks().size)

        val malformed = Reply()
        // A payload without a body fails with status 500 and starts no task, so the count stays at
        // before plus 1.
        ReceiverMessageHandler.deliver("failover", "{}", malformed)
        assertEquals(listOf("fail 500"), malformed.answers)
        assertEquals(before + 1, SyncTaskManager.instance.startedTasks().size)
    }
}
