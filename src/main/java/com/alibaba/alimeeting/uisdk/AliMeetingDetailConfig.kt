package com.alibaba.alimeeting.uisdk

import java.io.Serializable

/**
 * Detail settings of a meeting carried by the join config; the server fills it.
 */
class AliMeetingDetailConfig : Serializable
