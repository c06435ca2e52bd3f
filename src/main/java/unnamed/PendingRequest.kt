/*
 * Record of one pending selection and how to reply.
 */
package unnamed

import com.alibaba.taurus.disk.interfaze.model.SelectType

class PendingRequest(val appId: String, val type: SelectType, val nativeCallback: Boolean, val target: CompleteTarget?)
