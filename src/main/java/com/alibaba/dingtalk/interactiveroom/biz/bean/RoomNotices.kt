package com.alibaba.dingtalk.interactiveroom.biz.bean

import com.alibaba.dingtalk.interactiveroom.idl.model.JoinRoomNoticeModel
import com.alibaba.dingtalk.interactiveroom.idl.model.MusicStateModel
import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomNoticeModel

/** A member joined a room. */
class JoinRoomNoticeObject(val cid: String?, val roomId: String?, val uid: Long) {
    companion object {
        /** Null items are dropped; a null list gives null. */
        @JvmStatic
        fun from(list: List<JoinRoomNoticeModel?>?): List<JoinRoomNoticeObject>? =
            list?.filterNotNull()?.map { JoinRoomNoticeObject(it.cid, it.roomId, it.uid ?: 0L) }
    }
}

/** A member left a room. */
class QuitRoomNoticeObject(val cid: String?, val roomId: String?, val uid: Long) {
    companion object {
        @JvmStatic
        fun from(list: List<QuitRoomNoticeModel?>?): List<QuitRoomNoticeObject>? =
            list?.filterNotNull()?.map { QuitRoomNoticeObject(it.cid, it.roomId, it.uid ?: 0L) }
    }
}

/** A room's music: the track and whether it plays (state 1). */
class MusicStateObject(val cid: String?, val roomId: String?, val musicId: String?, val state: Int) {
    companion object {
        @JvmStatic
        fun from(model: MusicStateModel?): MusicStateObject? =
            model?.let { MusicStateObject(it.cid, it.roomId, it.musicId, it.state ?: 0) }

        @JvmStatic
        fun fromList(list: List<MusicStateModel?>?): List<MusicStateObject>? = list?.mapNotNull { from(it) }
    }
}
