/*
 * Adds a room uuid, a join limit and a preview flag to the base join request and passes the
 * remaining arguments to JoinRequest unchanged.
 */
package unnamed

import com.alibaba.fastjson.JSONObject

class RoomJoinRequest(commonConfig: ConferenceJoinConfig,
                      val roomUuid: String,
                      val joinLimit: Long,
                      val preview: Boolean,
                      userId: String?,
                      networkClient: RequestCallback?,
                      extraParams: JSONObject?)
    : JoinRequest(commonConfig, userId, networkClient, extraParams)
