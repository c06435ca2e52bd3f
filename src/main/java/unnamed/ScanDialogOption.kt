/*
 * Texts and listeners for a ScanDialogHandler dialog; the private constructor leaves every field
 * empty or null.
 */
package unnamed

import android.content.DialogInterface

class ScanDialogOption private constructor() {
    val positiveListener: DialogInterface.OnClickListener? = null
    val negativeListener: DialogInterface.OnClickListener? = null
    val title: String = ""
    val message: String = ""
    val positiveText: String = ""
    val negativeText: String = ""
}
