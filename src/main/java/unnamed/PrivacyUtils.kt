package unnamed

import android.content.Context

/** The privacy protocol links shown under the login form, as HTML. */
object PrivacyUtils {
    @JvmStatic
    fun getProtocolHtml(context: Context): String = context.getString(R.string.account_privacy_protocol_html)
}
