package unnamed

/**
 * Keeps each launch's mask callback under its launch id until the camera page takes it.
 */
object MaskCallbackRegistry {
    private val callbacks = HashMap<String, MaskCallback>()

    fun register(id: String, callback: MaskCallback) {
        callbacks[id] = callback
    }

    fun get(id: String): MaskCallback? = callbacks.remove(id)
}
