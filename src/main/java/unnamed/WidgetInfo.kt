package unnamed

/** Identifies a card widget (its template name, version and url). */
class WidgetInfo(var name: String? = null, var version: String? = null, var url: String? = null)
