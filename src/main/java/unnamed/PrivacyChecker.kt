package unnamed

import android.content.Context

object PrivacyChecker {
    /** The agreement screen is shown until the user has agreed once. */
    @JvmStatic
    fun shouldShowPrivacy(context: Context): Boolean = !AgreementStore.getInstance().isAgreed()
}
