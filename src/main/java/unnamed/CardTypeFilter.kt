/*
 * After updateEnabled sees a valid uid cid, only ShareCardItem instances pass. Before that, every
 * card passes, including null.
 */
package unnamed

class CardTypeFilter : MenuItemFilter<ConversationInfo?, CardItem?> {

    private var enabled = false

    override fun updateEnabled(conversationInfo: ConversationInfo?) {
        enabled = ConversationHelper.isValidUid(conversationInfo?.cid)
    }

    override fun accepts(input: CardItem?): Boolean {
        if (!enabled) {
            return true
        }
        return input is ShareCardItem
    }

}
