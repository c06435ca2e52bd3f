package com.alibaba.dingtalk.interactiveroom.biz.bean

import com.alibaba.dingtalk.interactiveroom.idl.model.GetPlayUrlRspModel

/** Ask for the play URL of the track [musicId]. */
class GetPlayUrlReqObject(val musicId: String?) {
    class Idl(val musicId: String?)

    fun toIdl(): Idl = Idl(musicId)
}

/** The play URL of a track. */
class GetPlayUrlRspObject(val musicId: String?, val url: String?) {
    companion object {
        @JvmStatic
        fun from(model: GetPlayUrlRspModel?): GetPlayUrlRspObject? = model?.let { GetPlayUrlRspObject(it.musicId, it.url) }
    }
}

/** Play ([operation] 1) or pause (0) the track [musicId] in the room [roomId]. */
class MusicOperationReqObject(val cid: String?, val roomId: String?, val musicId: String?, val operation: Int) {
    class Idl(val cid: String?, val roomId: String?, val musicId: String?, val operation: Int)

    companion object {
        @JvmStatic
        fun toIdl(request: MusicOperationReqObject): Idl = Idl(request.cid, request.roomId, request.musicId, request.operation)
    }
}
