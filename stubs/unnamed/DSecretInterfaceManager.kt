// Stand-in for the secure-account (DSecret) module's switch: the module is not on this host, so it
// reports off unless a run turns it on.
package unnamed

class DSecretInterfaceManager private constructor() {
    @Volatile
    var isEnabled: Boolean = false

    companion object {
        private val INSTANCE = DSecretInterfaceManager()

        @JvmStatic
        fun getInstance(): DSecretInterfaceManager = INSTANCE
    }
}
