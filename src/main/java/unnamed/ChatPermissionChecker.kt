package unnamed

/** Whether the user may send a message of a content type in the current chat. */
fun interface ChatPermissionChecker {
    fun hasPermission(contentType: Int): Boolean
}
