/*
 * Folds join, quit and music push lists into two concurrent maps keyed by room id; readers get a
 * copy of a room's members or the latest music object.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.biz.bean.JoinRoomNoticeObject
import com.alibaba.dingtalk.interactiveroom.biz.bean.MusicStateObject
import com.alibaba.dingtalk.interactiveroom.biz.bean.QuitRoomNoticeObject
import java.util.concurrent.ConcurrentHashMap

/** Who is in which room and each room's music, as the sync pushes tell it. */
object RoomSyncState {
    private val members = ConcurrentHashMap<String, MutableSet<Long>>()
    private val music = ConcurrentHashMap<String, MusicStateObject>()

    @JvmStatic
    fun onJoin(list: List<JoinRoomNoticeObject>?) {
        // Notices without a room id are skipped; a room's concurrent set is made on its first
        // join, and a duplicate uid is stored once.
        list?.forEach { n -> n.roomId?.let { members.getOrPut(it) { ConcurrentHashMap.newKeySet() }.add(n.uid) } }
    }

    @JvmStatic
    fun onQuit(list: List<QuitRoomNoticeObject>?) {
        // Quitting an unknown room does nothing; an emptied set stays in the map.
        list?.forEach { n -> n.roomId?.let { members[it]?.remove(n.uid) } }
    }

    @JvmStatic
    fun onMusicState(list: List<MusicStateObject>?) {
        list?.forEach { n -> n.roomId?.let { music[it] = n } }
    }

    @JvmStatic
    fun membersOf(roomId: String): Set<Long> = members[roomId]?.toSet().orEmpty()

    @JvmStatic
    fun musicOf(roomId: String): MusicStateObject? = music[roomId]
}
