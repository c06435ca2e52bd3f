// Server side of the "my contact domains" call (replacement, in memory): the domains put here are
// answered to every caller; none put answers an empty list.
package unnamed

import com.alibaba.dinggov.bundle.contact.model.ContactDomain

object ContactDomainServer {
    val domains = ArrayList<ContactDomain>()
    var requests = 0

    /** Answers the "my contact domains" call of the HTTP transport with the domains as a JSON array. */
    fun install() {
        LocalHttpClient.route(com.alibaba.taurus.contactselect.components.home.HomePanelComponentPresenter.MY_CONTACT_DOMAINS) {
            requests++
            com.alibaba.fastjson.JSON.toJSONString(ArrayList(domains))
        }
    }
}
