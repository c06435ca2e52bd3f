/*
 * Subscription query result: subscribed starts false and status starts null until filled.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.account.idl.model.CrowdSubscribeStatus

import kotlin.jvm.JvmField

class SubscribeResult() {
    @JvmField
    var subscribed: Boolean = false
    @JvmField
    var status: CrowdSubscribeStatus? = null
}
