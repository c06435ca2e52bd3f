/*
 * Each upload goes straight to InternalUploadManager. Item loading registers the caller's callback
 * and returns, and results are delivered later through CompleteTarget.
 */
package unnamed

import android.content.Context
import com.alibaba.taurus.disk.interfaze.model.BaseDiskItem

/** The older DiskService face of the drive: uploads through InternalUploadManager, item picks through the picker mini-app. */
class DiskServiceAdapter : DiskService {
    override fun init(context: Context, userId: String) {}

    override fun startUpload(bizName: String, orgId: String, path: String, callbackUrl: String) {
        // The second argument is the MD5 of the path plus the current millis, so two uploads of
        // one path get different values; orgId and callbackUrl are not used.
        InternalUploadManager.upload(bizName, MD5Util.md5(path + System.currentTimeMillis()), path)
    }

    override fun startUploadWithParams(bizName: String, orgId: String, path: String, callbackUrl: String, params: MutableMap<String, String>) {
        startUpload(bizName, orgId, path, callbackUrl)
    }

    override fun <T : BaseDiskItem> loadItems(options: SelectOptions, callback: DiskService.ResultCallback<List<T>>) {
        RequestCodeRegistry.register("1000000000000004", options.type, true, CompleteTarget.forFileCallback(callback))
    }
}
