/*
 * Filters chat menu items by type, but only after updateEnabled has seen a conversation whose cid
 * passes the uid check. Until then, every item is accepted.
 */
package unnamed

class ActionTypeFilter : MenuItemFilter<ConversationInfo?, MenuItem?> {

    private var enabled = false

    /**
     * When enabled, a null item or null type is rejected, and an item passes only if its type
     * equals one of the four allowed MenuConstants values.
     */
    override fun accepts(input: MenuItem?): Boolean {
        if (!enabled) {
            return true
        }
        if (input?.type == null) {
            return false
        }
        val menuItemType = input.type
        return menuItemType == MenuConstants.allowedTypeFirst.value ||
                menuItemType == MenuConstants.allowedTypeSecond.value ||
                menuItemType == MenuConstants.allowedTypeThird.value ||
                menuItemType == MenuConstants.allowedTypeFourth.value
    }


    override fun updateEnabled(conversationInfo: ConversationInfo?) {
        enabled = ConversationHelper.isValidUid(conversationInfo?.cid)
    }

}
