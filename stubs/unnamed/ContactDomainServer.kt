// Server side of the "my contact domains" call (replacement, in memory): the domains put here are
// answered to every caller; none put answers an empty list.
package unnamed

import com.alibaba.dinggov.bundle.contact.model.ContactDomain

object ContactDomainServer {
    val domains = ArrayList<ContactDomain>()
    var requests = 0

    @JvmStatic
    fun listMyContactDomains(callback: Callback2<List<ContactDomain>>) {
        requests++
        callback.onSuccess(ArrayList(domains))
    }
}
