/*
 * Wraps the remote study-room operations: quit, play-URL lookup, music control, alert and
 * keep-alive. Each public method turns its request into the IDL form with toIdl. It then sends the
 * request through the service proxy from ServiceFactory. A private callback subclass turns the raw
 * response model into a result object in convertDo before the base class passes it to the
 * DataCallback. The five callback classes share the same pattern and differ only in the model type
 * they cast to.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.biz.bean.GetPlayUrlReqObject
import com.alibaba.dingtalk.interactiveroom.biz.bean.GetPlayUrlRspObject
import com.alibaba.dingtalk.interactiveroom.biz.bean.MusicOperationReqObject
import com.alibaba.dingtalk.interactiveroom.biz.bean.MusicStateObject
import com.alibaba.dingtalk.interactiveroom.idl.model.AlertRspModel
import com.alibaba.dingtalk.interactiveroom.idl.model.GetPlayUrlRspModel
import com.alibaba.dingtalk.interactiveroom.idl.model.KeepAliveRspModel
import com.alibaba.dingtalk.interactiveroom.idl.model.MusicStateModel
import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomResultModel
import com.alibaba.dingtalk.interactiveroom.idl.service.StudyTogetherIService
import com.laiwang.idl.client.ServiceFactory

object StudyTogetherService {
    /**
     * The callback is passed as the base-class delegate, so BaseResponseCallback delivers the
     * converted result to it. The request and callback fields are stored but not read by this
     * class.
     */
    private class QuitRoomCallback internal constructor(delegate: DataCallback<QuitRoomResult?>?,
        private val request: QuitRoomRequest,
        private val callback: DataCallback<QuitRoomResult?>?) : BaseResponseCallback<Any?, Any?>(delegate) {
        /**
         * The raw response is cast to QuitRoomResultModel. A response of any other type would
         * throw ClassCastException here.
         */
        override fun convertDo(`object`: Any?): QuitRoomResult? {
            return convert(`object` as QuitRoomResultModel?)
        }

        fun convert(model: QuitRoomResultModel?): QuitRoomResult? {
            return QuitRoomResult.from(model)
        }
    }

    fun quitRoom(request: QuitRoomRequest?, callback: DataCallback<QuitRoomResult?>?) {
        // A null request or callback drops the call silently. Nothing is sent and no callback
        // fires.
        if (callback == null || request == null) {
            return
        }
        val callbackWrapper = QuitRoomCallback(callback, request, callback)
        // A new service proxy is fetched on every call, and the response arrives asynchronously
        // through callbackWrapper.
        ServiceFactory.get(StudyTogetherIService::class.java).quit(request.toIdl(), callbackWrapper)
    }

    private class PlayUrlCallback internal constructor(delegate: DataCallback<GetPlayUrlRspObject?>?,
        private val request: GetPlayUrlReqObject,
        private val callback: DataCallback<GetPlayUrlRspObject?>?) : BaseResponseCallback<Any?, Any?>(delegate) {
        /**
         * The raw response is cast to GetPlayUrlRspModel, then mapped by GetPlayUrlRspObject.from.
         */
        override fun convertDo(`object`: Any?): GetPlayUrlRspObject? {
            return convert(`object` as GetPlayUrlRspModel?)
        }

        fun convert(model: GetPlayUrlRspModel?): GetPlayUrlRspObject? {
            return GetPlayUrlRspObject.from(model)
        }
    }

    fun getPlayUrl(request: GetPlayUrlReqObject?, callback: DataCallback<GetPlayUrlRspObject?>?) {
        if (callback == null || request == null) {
            return
        }
        val callbackWrapper = PlayUrlCallback(callback, request, callback)
        ServiceFactory.get(StudyTogetherIService::class.java).getMusicPlayUrl(request.toIdl(), callbackWrapper)
    }

    private class MusicOperationCallback internal constructor(delegate: DataCallback<MusicStateObject?>?,
        private val request: MusicOperationReqObject,
        private val callback: DataCallback<MusicStateObject?>?) : BaseResponseCallback<Any?, Any?>(delegate) {
        /**
         * The raw response is cast to MusicStateModel. The result uses the same MusicStateObject
         * type that MusicStateSyncHandler receives through sync.
         */
        override fun convertDo(`object`: Any?): MusicStateObject? {
            return convert(`object` as MusicStateModel?)
        }

        fun convert(model: MusicStateModel?): MusicStateObject? {
            return MusicStateObject.from(model)
        }
    }

    fun operateMusic(request: MusicOperationReqObject?, callback: DataCallback<MusicStateObject?>?) {
        if (callback == null || request == null) {
            return
        }
        val callbackWrapper = MusicOperationCallback(callback, request, callback)
        // Unlike the other methods, this one converts the request with the static
        // MusicOperationReqObject.toIdl instead of a member call.
        ServiceFactory.get(StudyTogetherIService::class.java).operateMusic(MusicOperationReqObject.toIdl(request), callbackWrapper)
    }

    private class AlertCallback internal constructor(delegate: DataCallback<AlertRoomResult?>?,
        private val request: AlertRoomRequest,
        private val callback: DataCallback<AlertRoomResult?>?) : BaseResponseCallback<Any?, Any?>(delegate) {
        /**
         * The raw response is cast to AlertRspModel, then mapped by AlertRoomResult.from.
         */
        override fun convertDo(`object`: Any?): AlertRoomResult? {
            return convert(`object` as AlertRspModel?)
        }

        fun convert(model: AlertRspModel?): AlertRoomResult? {
            return AlertRoomResult.from(model)
        }
    }

    fun alert(request: AlertRoomRequest?, callback: DataCallback<AlertRoomResult?>?) {
        if (callback == null || request == null) {
            return
        }
        val callbackWrapper = AlertCallback(callback, request, callback)
        ServiceFactory.get(StudyTogetherIService::class.java).alert(request.toIdl(), callbackWrapper)
    }

    private class KeepAliveCallback internal constructor(delegate: DataCallback<KeepAliveResult?>?,
        private val request: KeepAliveRequest,
        private val callback: DataCallback<KeepAliveResult?>?) : BaseResponseCallback<Any?, Any?>(delegate) {
        override fun convertDo(`object`: Any?): KeepAliveResult? {
            return convert(`object` as KeepAliveRspModel?)
        }

        fun convert(model: KeepAliveRspModel?): KeepAliveResult? {
            return KeepAliveResult.from(model)
        }
    }

    /**
     * The request is non-null by type, so only the callback is checked. A null callback returns
     * without sending.
     */
    fun keepAlive(obj: KeepAliveRequest, callback: DataCallback<KeepAliveResult?>?) {
        if (callback == null) {
            return
        }
        val callbackWrapper = KeepAliveCallback(callback, obj, callback)
        ServiceFactory.get(StudyTogetherIService::class.java).keepAlive(obj.toIdl(), callbackWrapper)
    }
}
