/*
 * Routes a share intent to ShareViewCallback and returns the callback's answer.
 */
package unnamed

import android.content.Intent
import android.net.Uri

/** Hands a SEND / SEND_MULTIPLE intent's text or files to the share screen; false for others. */
class ExternalIntentHandler(private val callback: ShareViewCallback) {

    fun handle(intent: Intent): Boolean {
        when (intent.action) {
            Intent.ACTION_SEND -> {
                // A stream outranks text: with both extras present only the file is shared.
                val stream = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                if (stream != null) {
                    return callback.onShareFiles(listOf(stream))
                }
                val text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString()
                // Missing or empty text returns false without calling onShareText.
                return !text.isNullOrEmpty() && callback.onShareText(text)
            }
            Intent.ACTION_SEND_MULTIPLE -> {
                val streams = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                return !streams.isNullOrEmpty() && callback.onShareFiles(streams)
            }
        }
        // Any other action, null included, returns false.
        return false
    }
}
