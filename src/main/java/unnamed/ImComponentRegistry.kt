package unnamed

/** Holds the IM module's component provider set at its start. */
object ImComponentRegistry {
    @Volatile
    var provider: ImComponentProvider? = null
}
