package unnamed

/** The data a card was rendered with. */
open class RenderData(val data: String? = null)
