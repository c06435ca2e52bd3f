package unnamed

/** Registers native JS API handler classes by their API name. */
interface RegistrationPlugin {
    fun register(factory: RegistrationFactory)
}
