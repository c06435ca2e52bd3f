package unnamed

/** A running compression of picked images; the listener hears of each result and of the end. */
open class CompressTask(val urls: List<String>) {
    class Callbacks {
        interface Listener {
            fun onCompressed(origin: String, compressed: String?)

            fun onFinish(results: Map<String, String?>)
        }
    }
}
