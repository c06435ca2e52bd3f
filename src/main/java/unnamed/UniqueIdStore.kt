package unnamed

import android.content.Context

/** The account's unique id on this device, kept in the app's preferences. */
class UniqueIdStore private constructor() {

    fun saveAccountId(accountId: String) {
        AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putString(KEY_ACCOUNT_ID, accountId).apply()
    }

    companion object {
        private const val PREFS = "taurus_unique_id"
        private const val KEY_ACCOUNT_ID = "account_id"
        private val INSTANCE = UniqueIdStore()

        @JvmStatic
        fun getInstance(): UniqueIdStore = INSTANCE
    }
}
