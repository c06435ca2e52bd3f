package unnamed

/** The running app's environment: hands service look-ups to ServiceLocator2. */
class Environment private constructor() {
    fun <T> getService(clazz: Class<T>): T? = ServiceLocator2.get(clazz)

    companion object {
        private val INSTANCE = Environment()

        @JvmStatic
        fun getInstance(): Environment = INSTANCE
    }
}
