package unnamed

/** A conversation's server-side settings: the names of the setting functions it has on. */
class ConversationSettingObject {
    var conversationSettingFunctions: List<String>? = null
}
