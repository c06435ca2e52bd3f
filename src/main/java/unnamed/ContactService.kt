package unnamed

import com.alibaba.dinggov.bundle.contact.model.PageBlockedModel

/** The contact server's relation calls: the blocked list, unblocking and removing a contact. */
interface ContactService {
    fun getBlockedList(condition: PageContactCondition, callback: NetworkCallback<PageBlockedModel>)

    fun removeBlocked(userId: String, callback: NetworkCallback<Boolean>)

    fun removeContact(userId: String, callback: NetworkCallback<Boolean>)
}
