/*
 * Dispatches join and quit room notices through SyncParaDataHandler by sync type and checks three
 * effects. These are the ack, the member set RoomSyncState keeps per room, and the notice objects
 * the StudyRoom provider records. The provider's notice list is shared, so its size is taken first
 * and new entries are read from that index. A sync type that is not known gets fail on its ack.
 */
package com.alibaba.taurus.groupsettings

import com.alibaba.dingtalk.interactiveroom.biz.RoomTypeEnum
import com.alibaba.dingtalk.interactiveroom.biz.bean.JoinRoomNoticeObject
import com.alibaba.dingtalk.interactiveroom.biz.bean.QuitRoomNoticeObject
import com.alibaba.dingtalk.interactiveroom.idl.model.JoinRoomNoticeModel
import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomNoticeModel
import com.alibaba.dingtalk.interactiveroom.sync.SyncTypeEnum
import com.alibaba.wukong.sync.SyncAck
import com.alibaba.wukong.sync.SyncParaDataHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.RoomInfoProviders
import unnamed.RoomSyncState
import unnamed.StudyRoomInfoProvider

/** Join and quit pushes are acked, update the room state and reach the study room's provider. */
@RunWith(RobolectricTestRunner::class)
class InteractiveRoomSyncTest {

    /**
     * Records ack and fail calls in order so the test can tell which came and how many times.
     */
    private class Ack : SyncAck {
        val events = mutableListOf<String>()
        override fun success() {
            events.add("ack")
        }

        override fun fail(reason: String?) {
            events.add("fail")
        }
    }

    @Test
    fun joinAndQuitPushesReachTheStudyRoom() {
        val provider = RoomInfoProviders.get(RoomTypeEnum.StudyRoom) as StudyRoomInfoProvider
        // Notices already in the list are skipped by indexing from this size.
        val before = provider.notices.size
        val join = JoinRoomNoticeModel().apply { cid = "a07-room"; roomId = "r1"; uid = 5L }

        val ack = Ack()
        // dispatch returns true for the known JOIN type, and the push is acked exactly once.
        assertTrue(SyncParaDataHandler.dispatch(SyncTypeEnum.JOIN.syncType, listOf(join), ack))
        assertEquals(listOf("ack"), ack.events)
        // The join adds uid 5 to room r1's member set.
        assertEquals(setOf(5L), RoomSyncState.membersOf("r1"))
        assertEquals(5L, (provider.notices[before] as JoinRoomNoticeObject).uid)

        val quit = QuitRoomNoticeModel().apply { cid = "a07-room"; roomId = "r1"; uid = 5L }
        SyncParaDataHandler.dispatch(SyncTypeEnum.QUIT.syncType, listOf(quit), Ack())
        // A quit for the same uid empties the set again.
        assertTrue(RoomSyncState.membersOf("r1").isEmpty())
        assertEquals("r1", (provider.notices.last() as QuitRoomNoticeObject).roomId)

        val unknown = Ack()
        // -1 is not a known sync type, so the push is failed instead of acked.
        SyncParaDataHandler.dispatch(-1, emptyList<Any>(), unknown)
        assertEquals(listOf("fail"), unknown.events)
    }
}
