package unnamed

import com.alibaba.dingtalk.interactiveroom.biz.RoomTypeEnum
import com.alibaba.dingtalk.interactiveroom.biz.bean.ExtRoomInfo
import com.alibaba.dingtalk.interactiveroom.biz.bean.JoinRoomNoticeObject
import com.alibaba.dingtalk.interactiveroom.biz.bean.MusicStateObject
import com.alibaba.dingtalk.interactiveroom.biz.bean.QuitRoomNoticeObject
import com.alibaba.wukong.im.Conversation
import org.json.JSONObject

/** A room kind's page side: told of joins, quits and music changes of its rooms. */
interface RoomInfoProvider {
    fun onJoinRoomNotice(notice: JoinRoomNoticeObject)

    fun onQuitRoomNotice(notice: QuitRoomNoticeObject)

    fun onMusicStateChange(notice: MusicStateObject)

    companion object {
        /** The room kind of a conversation (extension "roomType"), null when it holds none. */
        @JvmStatic
        fun getRoomType(conversation: Conversation?): RoomTypeEnum? {
            val type = conversation?.extension("roomType") ?: return null
            return RoomTypeEnum.values().firstOrNull { it.type == type }
        }

        /** The room of a conversation (extension "roomInfo", {"roomId": ...}), null when none. */
        @JvmStatic
        fun getRoomInfo(conversation: Conversation?): ExtRoomInfo? {
            val info = conversation?.extension("roomInfo") ?: return null
            return try {
                ExtRoomInfo(JSONObject(info).optString("roomId").ifEmpty { null })
            } catch (e: Exception) {
                null
            }
        }
    }
}
