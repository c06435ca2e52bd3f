package unnamed

import com.alibaba.dingtalk.interactiveroom.biz.RoomTypeEnum
import com.alibaba.dingtalk.interactiveroom.biz.bean.QuitRoomNoticeObject
import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomNoticeModel
import com.alibaba.dingtalk.interactiveroom.sync.SyncTypeEnum
import com.alibaba.wukong.sync.SyncAck
import com.alibaba.wukong.sync.SyncParaDataHandler

class QuitRoomSyncHandler : SyncParaDataHandler<QuitRoomNoticeModel>(SyncTypeEnum.QUIT.syncType, QuitRoomNoticeModel::class.java) {
    /**
     * The ack is sent first, so it goes out even if conversion or a provider fails.
     */
    override fun onReceived(list: List<QuitRoomNoticeModel?>?, syncAck: SyncAck?) {
        InteractiveRoomLogger.log("QuitRoomNoticeHandler", "quit sync")
        syncAck?.success()
        val noticeList: List<QuitRoomNoticeObject>? = QuitRoomNoticeObject.from(list)
        // Sync state is updated before providers are told, and gets null lists as well.
        RoomSyncState.onQuit(noticeList)
        if (noticeList != null) {
            for (notice in noticeList) {
                // Only the StudyRoom provider is told, and it is looked up again for each notice.
                val provider: RoomInfoProvider? = RoomInfoProviders.get(RoomTypeEnum.StudyRoom)
                provider?.onQuitRoomNotice(notice)
            }
        }
    }
}
