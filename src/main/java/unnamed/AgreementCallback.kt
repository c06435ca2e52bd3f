package unnamed

import android.content.Context

/** Takes the end of the privacy agreement screen once the user agreed (see PrivacyActivity). */
interface AgreementCallback {
    fun onDone(context: Context)
}
