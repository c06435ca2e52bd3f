package unnamed

/** The IM account data sync; started with the account data by ImActivator, stopped when the menu closes. */
class AccountSyncManager private constructor() {
    @Volatile
    var isStarted = false
        private set

    fun start() {
        isStarted = true
    }

    fun stop() {
        isStarted = false
    }

    companion object {
        private val INSTANCE = AccountSyncManager()

        fun getInstance(): AccountSyncManager = INSTANCE
    }
}
