/*
 * Pairs a conference config with a user id, a network client and extra JSON parameters, and is
 * open for subclasses.
 */
package unnamed

import com.alibaba.fastjson.JSONObject

open class JoinRequest(override val commonConfig: ConferenceJoinConfig,
                       val userId: String?,
                       val networkClient: RequestCallback?,
                       val extraParams: JSONObject?) : CommonConfigProvider
