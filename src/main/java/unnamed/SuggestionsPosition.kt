package unnamed

/** Where the suggestion bubble sits, as offsets from the right and bottom edges; -1 when unset. */
data class SuggestionsPosition(val right: Int, val bottom: Int)
