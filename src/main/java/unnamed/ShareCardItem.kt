package unnamed

/** The share panel card that shares into a conversation. */
class ShareCardItem : CardItem
