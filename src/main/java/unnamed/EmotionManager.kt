package unnamed

/** The emotion table of the chat input: identifiers by key, with the app's additions run over it when loaded. */
object EmotionManager {

    /** One emotion: its key in message text, its English key, its picture and its table index. */
    class Identifier(val key: String?, val enKey: String?, val resId: Int, val index: Int)

    /** Changes a loaded emotion list in place and returns the items it took out of it. */
    interface IdentifierProcessor {
        fun process(list: MutableList<Identifier>?): MutableList<Identifier>?
    }

    @JvmStatic
    val identifiers: MutableList<Identifier> = ArrayList()

    /** Special emotions split out of the table by the processor. */
    @JvmStatic
    val specialIdentifiers: MutableList<Identifier> = ArrayList()

    @JvmStatic
    var processor: IdentifierProcessor = EmojiPreprocessor()

    /** Loads the table: the processor adds the extra emotions and splits out the special ones. */
    @JvmStatic
    fun load(list: List<Identifier>) {
        identifiers.clear()
        identifiers.addAll(list)
        val special = processor.process(identifiers)
        specialIdentifiers.clear()
        special?.let { specialIdentifiers.addAll(it) }
    }
}
