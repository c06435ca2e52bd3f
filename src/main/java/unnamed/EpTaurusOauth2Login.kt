package unnamed

import android.content.Context

/** Extension point of an OAuth2 login provided by the embedding app. */
interface EpTaurusOauth2Login {
    fun login(context: Context, callback: LoginCallback)
}
