/*
 * Dismisses the progress dialog when the result arrives, on success or error, and ignores the
 * result value.
 */
package unnamed

class SendMessageCallback(private val dialog: ProgressDialogHelper) : Callback2<Boolean> {
    override fun onError(error: CallbackError?) {
        dialog.dismiss()
    }
    override fun onSuccess(result: Boolean?) {
        dialog.dismiss()
    }
}
