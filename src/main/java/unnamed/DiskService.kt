/*
 * Declares the service entry points. init takes a context and a user id, and the two upload
 * starters differ only by an extra parameter map. loadItems delivers typed disk items to a
 * ResultCallback.
 */
package unnamed

import android.content.Context
import com.alibaba.taurus.disk.interfaze.model.BaseDiskItem

interface DiskService {

    interface ErrorCallback {
        fun onError(e: Exception)
        fun onSuccess()
    }

    interface ResultCallback<R> {
        /**
         * Each result arrives with an ErrorCallback, through which the receiver reports whether
         * handling it succeeded or failed.
         */
        fun onResult(result: R, callback: ErrorCallback)
    }

    fun init(context: Context, userId: String)

    fun startUpload(bizName: String, orgId: String, path: String, callbackUrl: String)

    fun startUploadWithParams(bizName: String, orgId: String, path: String, callbackUrl: String, params: MutableMap<String, String>)

    fun <T: BaseDiskItem> loadItems(options: SelectOptions, callback: DiskService.ResultCallback<List<T>>)
}
