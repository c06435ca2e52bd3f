package unnamed

import com.alibaba.dingtalk.interactiveroom.idl.model.AlertRspModel
import com.alibaba.dingtalk.interactiveroom.idl.model.KeepAliveRspModel
import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomResultModel

/** Leave the study room [roomId] of the conversation [cid]. */
class QuitRoomRequest(val cid: String?, val roomId: String?) {
    class Idl(val cid: String?, val roomId: String?)

    fun toIdl(): Idl = Idl(cid, roomId)
}

/** The answer of a quit: whether the user was in the room. */
class QuitRoomResult(val cid: String?, val roomId: String?, val success: Boolean) {
    companion object {
        @JvmStatic
        fun from(model: QuitRoomResultModel?): QuitRoomResult? =
            model?.let { QuitRoomResult(it.cid, it.roomId, it.success == true) }
    }
}

/** Remind the members [uids] of the room [roomId] to come back. */
class AlertRoomRequest(val cid: String?, val roomId: String?, val uids: List<Long>) {
    class Idl(val cid: String?, val roomId: String?, val uids: List<Long>)

    fun toIdl(): Idl = Idl(cid, roomId, uids)
}

/** The members the alert reached. */
class AlertRoomResult(val roomId: String?, val alertedUids: List<Long>) {
    companion object {
        @JvmStatic
        fun from(model: AlertRspModel?): AlertRoomResult? =
            model?.let { AlertRoomResult(it.roomId, it.alertedUids.orEmpty()) }
    }
}

/** The user is still in the room [roomId]. */
class KeepAliveRequest(val cid: String?, val roomId: String?) {
    class Idl(val cid: String?, val roomId: String?)

    fun toIdl(): Idl = Idl(cid, roomId)
}

/** When (ms from now) the next keep-alive is due. */
class KeepAliveResult(val roomId: String?, val nextInterval: Long) {
    companion object {
        @JvmStatic
        fun from(model: KeepAliveRspModel?): KeepAliveResult? =
            model?.let { KeepAliveResult(it.roomId, it.nextInterval ?: 0L) }
    }
}
