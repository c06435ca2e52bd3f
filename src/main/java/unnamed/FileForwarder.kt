/*
 * Asks the server over RPC to forward a media file and emits the new media id it returns. The
 * request maps the input media id to an empty string, and the callback looks up that same key in
 * the response map. A missing or empty entry and an RPC error both end the stream with the same
 * ServerException.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

import android.text.TextUtils
import com.alibaba.taurus.disk.core.exp.ServerException
import com.alibaba.taurus.disk.core.model.FileForwardRequest
import com.alibaba.taurus.disk.core.model.FileForwardResponse
import com.alibaba.taurus.im.base.model.rpc.RpcDataType
import com.alibaba.taurus.im.base.model.rpc.RpcRequestCondition

class FileForwarder {
    fun forwardMedia(inMediaId: String): Observable<String> {
        return Observable.create(ObservableOnSubscribe<String> {
            val request = FileForwardRequest().apply {
                mediaId = mapOf(inMediaId to "")
            }
            val invoker = ServiceLocator.getService(RpcInvoker::class.java)!!
            // The RPC answers through a callback, so the emitter is driven from DataCallback2
            // rather than from the create block itself.
            invoker.requestRpcLegacy(RpcRequestCondition.Builder().uri("/r/FileUpload/fileForward").request(request).dataType(RpcDataType.PACK).build(),
                FileForwardResponse::class.java,
                object : DataCallback2<FileForwardResponse> {
                    override fun onSuccess(response: FileForwardResponse) {
                        val outMediaId = response.mediaId[inMediaId]
                        if (TextUtils.isEmpty(outMediaId)) {
                            it.onError(ServerException("lwp copy file failed"))
                        } else {
                            it.onNext(outMediaId!!)
                        }
                    }

                    override fun onError(errMsg: String) {
                        it.onError(ServerException("lwp copy file failed"))
                    }
                })
        })
    }

    companion object
}
