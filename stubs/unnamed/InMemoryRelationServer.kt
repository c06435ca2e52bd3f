// Replacement for the contact server's relation calls (reached through ContactRelationService): keeps the
// viewer's shared phones, special attentions and blocked users in memory; a user cannot relate to
// themself (the signed-in account), which the server answers as an error.
package unnamed

class InMemoryRelationServer : ContactRelationService {

    override fun shareCellPhone(bizType: String, userId: String, callback: NetworkCallback<Boolean>) =
        answer("shareCellPhone", userId, callback) { sharedPhones.add(userId) }

    override fun unShareCellPhone(userId: String, callback: NetworkCallback<Boolean>) =
        answer("unShareCellPhone", userId, callback) { sharedPhones.remove(userId) }

    override fun addSpecialAttention(userId: String, bizType: String, callback: NetworkCallback<Boolean>) =
        answer("addSpecialAttention", userId, callback) { attentions.add(userId) }

    override fun removeSpecialAttention(userId: String, callback: NetworkCallback<Boolean>) =
        answer("removeSpecialAttention", userId, callback) { attentions.remove(userId) }

    override fun addToBlockList(bizType: String, userId: String, callback: NetworkCallback<Boolean>) =
        answer("addToBlockList", userId, callback) { blocked.add(userId) }

    override fun removeFromBlockList(userId: String, callback: NetworkCallback<Boolean>) =
        answer("removeFromBlockList", userId, callback) { blocked.remove(userId) }

    private fun answer(call: String, userId: String, callback: NetworkCallback<Boolean>, change: () -> Unit) {
        calls.add("$call:$userId")
        if (userId == LoginManager.getInstance().accountId) {
            callback.onError(CallbackError("400", "not allowed for yourself"))
            return
        }
        change()
        callback.onSuccess(true)
    }

    companion object {
        val sharedPhones = HashSet<String>()
        val attentions = HashSet<String>()
        val blocked = HashSet<String>()
        val calls = ArrayList<String>()

        @JvmStatic
        fun clear() {
            sharedPhones.clear()
            attentions.clear()
            blocked.clear()
            calls.clear()
        }
    }
}
