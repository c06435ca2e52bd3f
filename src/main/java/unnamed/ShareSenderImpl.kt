/*
 * Every public method wraps its model in the matching ShareItem and passes it to the private share
 * step. That step looks up the ShareAdapter on each call and maps its three outcomes onto the
 * two-way Callback2. Encrypted and plain files both become a FileShareItem.
 */
package unnamed

import android.app.Activity
import com.alibaba.taurus.im.base.model.share.EncryptFileModel
import com.alibaba.taurus.im.base.model.share.FileModel
import com.alibaba.taurus.im.base.model.share.FolderModel
import com.alibaba.taurus.im.base.model.share.ImageModel
import com.alibaba.taurus.im.base.model.share.LinkModel

/**
 * Shares a model to IM chats through the registered ShareAdapter (the contact picker); the callback
 * gets true on success, false on cancel and the error otherwise.
 */
class ShareSenderImpl : ShareSender {
    @Deprecated("Link sharing is deprecated")
    override fun shareLink(hostActivity: Activity, linkModel: LinkModel, callback: Callback2<Boolean>) =
        share(LinkShareItem(linkModel), callback)

    override fun shareImage(hostActivity: Activity, imageModel: ImageModel, callback: Callback2<Boolean>) =
        share(ImageShareItem(imageModel), callback)

    override fun shareEncryptedFile(hostActivity: Activity, encryptFileModel: EncryptFileModel, callback: Callback2<Boolean>) =
        share(FileShareItem(encryptFileModel), callback)

    override fun shareFile(hostActivity: Activity, fileModel: FileModel, callback: Callback2<Boolean>) =
        share(FileShareItem(fileModel), callback)

    override fun shareFolder(hostActivity: Activity, folderModel: FolderModel, callback: Callback2<Boolean>) =
        share(FolderShareItem(folderModel), callback)

    private fun share(item: ShareItem, callback: Callback2<Boolean>) {
        // The adapter is looked up on every call rather than kept in a field.
        val adapter = ServiceLocator2.get(ShareAdapter::class.java)
        // With no adapter, nothing is shown; the caller gets error code "-1" and never a success
        // or a cancel.
        if (adapter == null) {
            callback.onError(CallbackError("-1", "share adapter is null"))
            return
        }
        adapter.share(item, object : ShareCallback {
            override fun onSuccess() = callback.onSuccess(true)

            override fun onError(errorCode: String, errorInfo: String) = callback.onError(CallbackError(errorCode, errorInfo))

            // A cancel arrives as onSuccess(false), so callers must check the value, not only that
            // onSuccess fired.
            override fun onCancel() = callback.onSuccess(false)
        })
    }
}
