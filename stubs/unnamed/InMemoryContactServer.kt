// Replacement for the contact server's relation calls (in memory): blocked users and contacts that
// share their phone, paged by startIndex (an offset) and pageSize; unblocking and removing drop the
// user from its list.
package unnamed

import com.alibaba.dinggov.bundle.contact.model.ContactData
import com.alibaba.dinggov.bundle.contact.model.ContactModel
import com.alibaba.dinggov.bundle.contact.model.PageBlockedModel

class InMemoryContactServer : ContactService {
    val blocked = ArrayList<PageBlockedModel.BlockedModel>()
    val sharedPhoneContacts = ArrayList<ContactModel>()
    var pageSize = 20
    val conditions = ArrayList<PageContactCondition>()

    override fun getBlockedList(condition: PageContactCondition, callback: NetworkCallback<PageBlockedModel>) {
        conditions.add(condition)
        val (page, next) = page(blocked, condition.startIndex)
        callback.onSuccess(PageBlockedModel().apply { blockedModelList = page; nextIndex = next })
    }

    override fun removeBlocked(userId: String, callback: NetworkCallback<Boolean>) {
        if (!blocked.removeAll { it.userId.toString() == userId }) return callback.onError(CallbackError("404", "not blocked"))
        callback.onSuccess(true)
    }

    override fun removeContact(userId: String, callback: NetworkCallback<Boolean>) {
        if (!sharedPhoneContacts.removeAll { it.userId.toString() == userId }) return callback.onError(CallbackError("404", "no such contact"))
        callback.onSuccess(true)
    }

    /** The "/rpc/contact/pageSharedCellPhoneList" answer. */
    fun sharedPhonePage(params: Map<String, String>): ContactData {
        val (page, next) = page(sharedPhoneContacts, params["startIndex"], params["pageSize"]?.toIntOrNull())
        return ContactData().apply { contactModelList = page; nextIndex = next }
    }

    private fun <T> page(all: List<T>, startIndex: String?, size: Int? = null): Pair<List<T>, String> {
        val from = startIndex?.toIntOrNull()?.coerceIn(0, all.size) ?: 0
        val to = minOf(all.size, from + (size ?: pageSize))
        return ArrayList(all.subList(from, to)) to (if (to < all.size) to.toString() else "")
    }
}
