/*
 * Runs scan-page dialog actions from messages on the handler's looper. Message what 1 shows a
 * dialog built from a ScanDialogOption, what 2 dismisses the current one, and what 3 finishes the
 * scan page's activity. The fragment and dialog are held only through weak references, so each
 * action first checks that the fragment is still reachable and does nothing otherwise. setFragment
 * must be called before messages arrive. release drops both references and dismisses any open
 * dialog.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alibaba.dinggov.ui.components.MyAlertDialog
import com.alibaba.taurus.scan.qr.QrcodeFragment
import java.lang.ref.WeakReference

/**
 * The no-argument Handler constructor binds to the looper of the thread that creates this object.
 */
class ScanDialogHandler : Handler(), ScanController {

    private var fragmentRef: WeakReference<QrcodeFragment>? = null

    internal fun setFragment(fragment: QrcodeFragment) {
        fragmentRef = WeakReference<QrcodeFragment>(fragment)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // show the dialog described by the message
            1 -> {
                // Forgets any earlier dialog reference, so later what 2 and release calls act only
                // on the dialog created below.
                dialogRef?.clear()

                (msg.obj as ScanDialogOption).let { scanDialogOption ->
                    fragment?.let {
                        val builder = MyAlertDialog.Builder(it.context)
                                .setTitle(scanDialogOption.title)
                                .setMessage(scanDialogOption.message)
                        // A button is added only when its text is non-empty, so an option whose
                        // texts are all empty gets a dialog with no buttons.
                        if (!TextUtils.isEmpty(scanDialogOption.positiveText)) {
                            builder.setPositiveButton(scanDialogOption.positiveText, object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    // Scanning is re-enabled before the caller's listener runs,
                                    // whichever of the two buttons is pressed.
                                    fragment?.scanService?.apply {
                                        setScanEnable(true)
                                    }
                                    scanDialogOption.positiveListener?.onClick(dialog, which)
                                }
                            })
                        }

                        if (!TextUtils.isEmpty(scanDialogOption.negativeText)) {
                            builder.setNegativeButton(scanDialogOption.negativeText, object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    fragment?.scanService?.apply {
                                        setScanEnable(true)
                                    }
                                    scanDialogOption.negativeListener?.onClick(dialog, which)
                                }
                            })
                        }

                        val dialog: Dialog = builder.create()
                        dialogRef = WeakReference<Dialog>(dialog)
                        dialog.show()
                    }
                }
            }
            // dismiss the current dialog
            2 -> {
                if (fragment != null) {
                    dialog?.dismiss()
                }
            }
            // close the scan page
            3 -> {
                if (fragment != null) {
                    val activity = fragment?.activity
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Dismisses the dialog before clearing its reference, because afterwards the dialog getter
     * would return null.
     */
    internal fun release() {
        fragmentRef?.clear()
        fragmentRef = null
        dialog?.dismiss()
        dialogRef?.clear()
        dialogRef = null
    }

    private val fragment: QrcodeFragment?
        get() = when (fragmentRef != null) {
            true -> {
                fragmentRef?.get()
            }
            else -> null
        }

    private var dialogRef: WeakReference<Dialog>? = null

    private val dialog: Dialog?
        get() {
            return when (dialogRef != null) {
                true -> {
                    dialogRef?.get()
                }
                else -> {
                    null
                }
            }
        }

    companion object
}
