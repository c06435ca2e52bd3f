package unnamed

/** Marks read all messages of one type from one app of the message box. */
class MessageReadParams(val msgType: String, val msgApp: String)
