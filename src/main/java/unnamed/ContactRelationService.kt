package unnamed

/** The viewer's relations to another user: shared phone, special attention and block list. */
interface ContactRelationService {

    fun shareCellPhone(bizType: String, userId: String, callback: NetworkCallback<Boolean>)

    fun unShareCellPhone(userId: String, callback: NetworkCallback<Boolean>)

    fun addSpecialAttention(userId: String, bizType: String, callback: NetworkCallback<Boolean>)

    fun removeSpecialAttention(userId: String, callback: NetworkCallback<Boolean>)

    fun addToBlockList(bizType: String, userId: String, callback: NetworkCallback<Boolean>)

    fun removeFromBlockList(userId: String, callback: NetworkCallback<Boolean>)
}
