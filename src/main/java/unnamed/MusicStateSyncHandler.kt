package unnamed

import com.alibaba.dingtalk.interactiveroom.biz.RoomTypeEnum
import com.alibaba.dingtalk.interactiveroom.biz.bean.MusicStateObject
import com.alibaba.dingtalk.interactiveroom.idl.model.MusicStateModel
import com.alibaba.dingtalk.interactiveroom.sync.SyncTypeEnum
import com.alibaba.wukong.sync.SyncAck
import com.alibaba.wukong.sync.SyncParaDataHandler

class MusicStateSyncHandler : SyncParaDataHandler<MusicStateModel>(SyncTypeEnum.MusicStateChange.syncType, MusicStateModel::class.java) {
    /**
     * The ack is sent first, so it goes out even if conversion or a provider fails.
     */
    override fun onReceived(list: List<MusicStateModel?>?, syncAck: SyncAck?) {
        InteractiveRoomLogger.log("MusicNoticeHandler", "music sync")
        syncAck?.success()
        val noticeList: List<MusicStateObject>? = MusicStateObject.fromList(list)
        // Sync state is updated before providers are told, and gets null lists as well.
        RoomSyncState.onMusicState(noticeList)
        if (noticeList != null) {
            for (notice in noticeList) {
                // Only the StudyRoom provider is told, and it is looked up again for each notice.
                val provider: RoomInfoProvider? = RoomInfoProviders.get(RoomTypeEnum.StudyRoom)
                provider?.onMusicStateChange(notice)
            }
        }
    }
}
