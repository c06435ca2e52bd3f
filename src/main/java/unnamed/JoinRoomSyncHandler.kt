/*
 * Handles join-room sync pushes. It acknowledges the batch first, then converts the models to
 * notice objects. It records the notices in RoomSyncState and passes each one to the StudyRoom
 * provider when a provider is registered.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.biz.RoomTypeEnum
import com.alibaba.dingtalk.interactiveroom.biz.bean.JoinRoomNoticeObject
import com.alibaba.dingtalk.interactiveroom.idl.model.JoinRoomNoticeModel
import com.alibaba.dingtalk.interactiveroom.sync.SyncTypeEnum
import com.alibaba.wukong.sync.SyncAck
import com.alibaba.wukong.sync.SyncParaDataHandler

class JoinRoomSyncHandler : SyncParaDataHandler<JoinRoomNoticeModel>(SyncTypeEnum.JOIN.syncType, JoinRoomNoticeModel::class.java) {
    override fun onReceived(list: List<JoinRoomNoticeModel?>?, syncAck: SyncAck?) {
        InteractiveRoomLogger.log("JoinRoomNoticeHandler", "join sync")
        // The ack is sent before any conversion, so a failure later in this method does not stop
        // the batch from being acknowledged.
        if (syncAck != null) {
            syncAck.success()
        }
        val noticeList = JoinRoomNoticeObject.from(list)
        RoomSyncState.onJoin(noticeList)
        if (noticeList != null) {
            for (notice in noticeList) {
                // The provider is looked up again for each notice. When it is null, delivery is
                // skipped, but RoomSyncState has still been updated.
                val roomInfoProvider = RoomInfoProviders.get(RoomTypeEnum.StudyRoom)
                if (roomInfoProvider != null) {
                    roomInfoProvider.onJoinRoomNotice(notice)
                }
            }
        }
    }
}
