/*
 * Wraps a ShareCallback so that success or error first clears ImShareManager's share data and
 * closes the contact-select launcher before passing the result on. Cancel is forwarded alone and
 * leaves both untouched.
 */
package unnamed

import com.alibaba.taurus.contactselect.ContactSelectLauncher

class ContactSelectShareCallback(
    private val launcher: ContactSelectLauncher,
    private val shareCallback: ShareCallback
) : ShareCallback {

    override fun onSuccess() {
        ImShareManager.getInstance().resetData()
        launcher.finish()
        shareCallback.onSuccess()
    }

    override fun onError(errorCode: String, errorInfo: String) {
        ImShareManager.getInstance().resetData()
        launcher.finish()
        shareCallback.onError(errorCode, errorInfo)
    }

    override fun onCancel() {
        shareCallback.onCancel()
    }
}
