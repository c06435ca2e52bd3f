package unnamed

/** Context of a card engine event (the widget that raised it). */
open class EngineContext(val widgetId: String? = null)
