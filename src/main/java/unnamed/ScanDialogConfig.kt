/*
 * Immutable settings for a scan dialog, created only through the companion factories because the
 * constructor is private; every factory leaves confirmText empty.
 */
package unnamed

class ScanDialogConfig private constructor(showDialog: Boolean, title: String, content: String, confirmText: String) {
    val showDialog: Boolean
    val title: String
    val content: String
    val confirmText: String

    init {
        this.showDialog = showDialog
        this.title = title
        this.content = content
        this.confirmText = confirmText
    }

    companion object {
        /**
         * Turns the dialog off and leaves every text empty.
         */
        fun noDialog(): ScanDialogConfig = ScanDialogConfig(false, "", "", "")

        /**
         * Both deprecated factories set showDialog to true, and withContent also leaves the title
         * empty.
         */
        @Deprecated("this method is deprecated, use noDialog(), and show dialog by ScanController.")
        fun withContent(content: String): ScanDialogConfig {
            return ScanDialogConfig(true, "", content, "")
        }

        @Deprecated("this method is deprecated, use noDialog(), and show dialog by ScanController.")
        fun withTitleAndContent(title: String, content: String): ScanDialogConfig {
            return ScanDialogConfig(true, title, content, "")
        }
    }
}
