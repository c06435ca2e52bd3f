/*
 * Treats a conversation as a study room only if its room type is StudyRoom and its room info
 * carries a non-empty room id; in any other case it returns false.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.biz.RoomTypeEnum
import com.alibaba.dingtalk.interactiveroom.biz.bean.ExtRoomInfo
import com.alibaba.wukong.im.Conversation

/**
 * 课堂模式检测工具类
 */
internal object StudyRoomChecker {

    fun isStudyRoom(conversation: Conversation?): Boolean {
        if (RoomInfoProvider.getRoomType(conversation) === RoomTypeEnum.StudyRoom) {
            val roomInfo: ExtRoomInfo? =
                RoomInfoProvider.getRoomInfo(conversation)
            if (roomInfo != null) {
                val roomId: CharSequence? = roomInfo.roomId
                return !(roomId == null || roomId.length == 0 )
            }
        }
        return false
    }
}
