package unnamed

/** A request the IM service runs for the app (bind, unbind, ...), named by its action. */
abstract class ActionRequest(val action: String)
