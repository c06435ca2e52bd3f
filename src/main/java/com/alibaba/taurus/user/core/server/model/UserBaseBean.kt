/*
 * Holds a user entry as parsed from the account server's list reply; every field except
 * specialAttention stays null when the reply leaves it out.
 */
package com.alibaba.taurus.user.core.server.model

import com.alibaba.taurus.user.interfaze.model.Ownness
import com.alibaba.taurus.user.interfaze.model.User

/** A user as the account server lists it ("/rpc/fusion/client/listGovSimpleUserByIds"). */
class UserBaseBean {
    var accountId: String? = null
    var name: String? = null
    var nameFullPinyin: String? = null
    var nameShortPinyin: String? = null
    var displayName: String? = null
    var memo: String? = null
    var avatar: String? = null
    /**
     * Nullable, so an absent flag is told apart from false.
     */
    var notExist: Boolean? = null
    var mainPositionLine: List<User.SimpleOrganization>? = null
    var queryDomain: String? = null
    var queryedDomain: String? = null
    var queryedDomainTag: String? = null
    var ownness: Ownness? = null
    var specialAttention: Boolean = false
}
