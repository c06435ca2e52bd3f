package unnamed

/** The IM account's session; started with the account data by ImActivator, stopped when the menu closes. */
class AccountSessionManager private constructor() {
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
        private val INSTANCE = AccountSessionManager()

        fun getInstance(): AccountSessionManager = INSTANCE
    }
}
