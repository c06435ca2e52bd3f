package unnamed

/** The identity of a header's state; a plugin hands it to SessionHeaderManager.notifyHeaderChanged. */
class SessionHeaderState
