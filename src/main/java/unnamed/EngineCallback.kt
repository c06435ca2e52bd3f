package unnamed

/** Answers a card engine event back to the card. */
interface EngineCallback {
    fun onResult(result: Any?)
}
