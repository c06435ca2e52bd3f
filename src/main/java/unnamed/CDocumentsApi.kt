/*
 * Builds requests for the document operations (preview and edit), for quitting edit and for
 * progress polling, and sends them through the HttpService found in ServiceLocator2. Each request
 * gets a private adapter that wraps the caller's callback. Each adapter passes the result or error
 * to the caller first, then logs it and records a CloudTracker event. Every send method returns
 * the CancelableRequest from HttpService, or null when no HttpService is registered, in which case
 * no callback fires. queryProgress checks its inputs before building anything and reports bad
 * input synchronously.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.taurus.cdocuments.model.DocOperateResp
import com.alibaba.taurus.cdocuments.model.QueryProgressResp

object CDocumentsApi {
    fun docOperatePreview(dentryId: String?,
                          spaceId: String?,
                          msgId: String?,
                          cId: String?,
                          historyUuid: String?,
                          callback: NetworkCallback<DocOperateResp>?): CancelableRequest? {
        CDocumentsLog.logVerbose("CDocumentsApiManager", "docOperatePreview dentryId = $dentryId, spaceId = $spaceId, msgId = $msgId, cId = $cId")
        // dentryId is added unconditionally; the optional fields below are added only when
        // non-empty, so both null and "" leave the parameter out.
        val networkRequest = NetworkRequest.Builder().setApiPath("/api/dingdisk/v1/doc/operate").addParam("dentryId", dentryId)
        if (!TextUtils.isEmpty(spaceId)) {
            networkRequest.addParam("spaceId", spaceId)
        }
        // The presence of historyUuid selects the operation type: historyUuid "h1" sends
        // historyUuid=h1 and type=previewHistory, while null or "" sends type=preview with no
        // historyUuid.
        if (!TextUtils.isEmpty(historyUuid)) {
            networkRequest.addParam("historyUuid", historyUuid)
            networkRequest
                    .addParam("type", "previewHistory")
        } else {
            networkRequest
                    .addParam("type", "preview")
        }
        if (!TextUtils.isEmpty(msgId)) {
            networkRequest.addParam( "msgId", msgId)
        }
        if (!TextUtils.isEmpty(cId)) {
            networkRequest.addParam( "cId", cId)
        }
        val request = networkRequest.build()
        // The adapter keeps the built request so its success log can print the API path.
        return ServiceLocator2.getService(HttpService::class.java)?.send(request, DocOperateResp::class.java,
            DocOperatePreviewCallback(callback, request))
    }

    fun docOperateEdit(dentryId: String?,
                       spaceId: String?,
                       msgId: String?,
                       cId: String?,
                       callback: NetworkCallback<DocOperateResp>?): CancelableRequest? {
        CDocumentsLog.logVerbose("CDocumentsApiManager", "docOperateEdit dentryId = $dentryId, spaceId = $spaceId, msgId = $msgId, cId = $cId")
        val networkRequest = NetworkRequest.Builder().setApiPath("/api/dingdisk/v1/doc/operate").addParam("dentryId", dentryId)
        if (!TextUtils.isEmpty(spaceId)) {
            networkRequest.addParam("spaceId", spaceId)
        }
        if (!TextUtils.isEmpty(msgId)) {
            networkRequest.addParam("msgId", msgId)
        }
        if (!TextUtils.isEmpty(cId)) {
            networkRequest.addParam( "cId", cId)
        }
        // Unlike preview, edit always sends type=edit and has no history variant.
        val request = networkRequest.addParam("type", "edit").build()
        return ServiceLocator2.getService(HttpService::class.java)?.send(request, DocOperateResp::class.java,
            DocOperateEditCallback(callback, "/api/dingdisk/v1/doc/operate"))
    }

    // 退出编辑
    fun quitEdit(dentryUuid: String?,
                 needUnbind: Boolean,
                 bizScene: String,
                 msgId: String?,
                 cId: String?,
                 callback: NetworkCallback<String>?):CancelableRequest? {
        // All five parameters are always added, without the empty checks used above; needUnbind
        // goes as the string "true" or "false" under notify.
        val networkRequest = NetworkRequest.Builder().setApiPath("/doc/quitEdit").addParam("docUuid", dentryUuid)
            .addParam("notify", needUnbind.toString())
            .addParam("bizScene", bizScene)
            .addParam("bizId", msgId)
            .addParam("bizInfo", cId)
        val request = networkRequest.build()
        // bizScene is handed to the adapter so that a failed quit can be tracked with it.
        return ServiceLocator2.getService(HttpService::class.java)?.send(request, String::class.java,
            QuitEditCallback(callback, "/doc/quitEdit", bizScene))
    }

    // 轮询进度
    fun queryProgress(docUuid: String?, type:String?, callback: NetworkCallback<QueryProgressResp>?):CancelableRequest? {
        // Validation order matters to callers: a missing docUuid reports code "-1" and returns
        // before type is looked at, so a call with both missing yields only "-1".
        if (docUuid == null || TextUtils.isEmpty(docUuid)) {
            CDocumentsLog.logError("CDocumentsApiManager", "queryProgress docUuid is null")
            callback?.onError(CallbackError("-1", "docUuid is null"))
            // The error has already been delivered synchronously; the returned no-op object keeps
            // the result non-null so callers can call cancel without a null check.
            return EmptyDocUuidCallback
        }
        if(type == null || TextUtils.isEmpty(type)){
            CDocumentsLog.logError("CDocumentsApiManager", "queryProgress type is null")
            callback?.onError(CallbackError("-2", "type is null"))
            // A missing type reports "-2", and EmptyTypeCallback is likewise a cancel that does
            // nothing.
            return EmptyTypeCallback
        }
        val networkRequest = NetworkRequest.Builder().setApiPath("/doc/queryProgress").addParam("docUuid", docUuid).addParam("type", type)
        val request = networkRequest.build()
        return ServiceLocator2.getService(HttpService::class.java)?.send(request, QueryProgressResp::class.java,
            QueryProgressCallback(callback, "/doc/queryProgress"))
    }

    /**
     * Preview adapter: it forwards to the optional caller callback before logging and tracking, so
     * the caller sees the result first; a null callback just skips forwarding.
     */
    private class DocOperatePreviewCallback(private val callback: NetworkCallback<DocOperateResp>?,
                                            private val request: NetworkRequest) : NetworkCallback<DocOperateResp?>() {
        override fun onSuccess(dataDO: DocOperateResp?) {
            callback?.onSuccess(dataDO)
            CDocumentsLog.logDebug("CDocumentsApiManager", request.getApiPath() + " = " + dataDO?.docUuid)
            CloudTracker.trackEvent("CloudDocuments", "cspace_preview", null)
        }

        override fun onError(error: CallbackError) {
            CDocumentsLog.logError("CDocumentsApiManager", error.errorMsg)
            callback?.onError(error)
            CloudTracker.trackEvent("CloudDocuments", "cspace_preview", error.errorCode, error.errorMsg)
        }
    }

    /**
     * Uses the same forwarding order as the preview adapter, but logs a fixed path string instead
     * of reading the path from the request.
     */
    private class DocOperateEditCallback(private val callback: NetworkCallback<DocOperateResp>?,
                                         private val path: String) : NetworkCallback<DocOperateResp?>() {
        override fun onSuccess(dataDO: DocOperateResp?) {
            callback?.onSuccess(dataDO)
            CDocumentsLog.logDebug("CDocumentsApiManager", "$path = ${dataDO?.docUuid}")
            CloudTracker.trackEvent("CloudDocuments", "cspace_preview", null)
        }

        override fun onError(error: CallbackError) {
            CDocumentsLog.logError("CDocumentsApiManager", error.errorMsg)
            callback?.onError(error)
            CloudTracker.trackEvent("CloudDocuments", "cspace_preview", error.errorCode, error.errorMsg)
        }
    }

    /**
     * On success it logs the progress value from the response; on error it prefixes the logged
     * message with the path.
     */
    private class QueryProgressCallback(private val callback: NetworkCallback<QueryProgressResp>?,
                                       private val path: String) : NetworkCallback<QueryProgressResp?>() {
        override fun onSuccess(s: QueryProgressResp?) {
            callback?.onSuccess(s)
            CDocumentsLog.logDebug("CDocumentsApiManager", "$path = ${s?.progressVal}")
            CloudTracker.trackEvent("CloudDocuments", "cspace_query_progress", null)
        }

        override fun onError(error: CallbackError) {
            CDocumentsLog.logError("CDocumentsApiManager", path + " =" + error.errorMsg)
            callback?.onError(error)
            CloudTracker.trackEvent("CloudDocuments", "cspace_query_progress", error.errorCode, error.errorMsg)
        }
    }

    /**
     * On error, the tracker call carries a one-entry map holding bizScene, so failures can be
     * split by scene.
     */
    private class QuitEditCallback(private val callback: NetworkCallback<String>?,
                                          private val path: String,
                                          private val bizScene: String) : NetworkCallback<String?>() {
        override fun onSuccess(s: String?) {
            callback?.onSuccess(s)
            CDocumentsLog.logDebug("CDocumentsApiManager", "$path = $s")
            CloudTracker.trackEvent("CloudDocuments", "cspace_quit_edit", null)
        }

        override fun onError(error: CallbackError) {
            CDocumentsLog.logError("CDocumentsApiManager", "$path onError = ${error.errorMsg}")
            callback?.onError(error)
            CloudTracker.trackEvent("CloudDocuments",
                    "cspace_quit_edit",
                    error.errorCode,
                    error.errorMsg,
                    HashMap<String, String>(1).apply { this["bizScene"] = bizScene })
        }
    }

    /**
     * Returned by queryProgress when docUuid is null or empty; it holds no state, so one shared
     * instance serves every such call.
     */
    private object EmptyDocUuidCallback : CancelableRequest {
        override fun cancel() {
        }
    }

    private object EmptyTypeCallback : CancelableRequest {
        override fun cancel() {
        }
    }
}
