/*
 * Builds the host-info update log by serializing whatever the shared reference holds at invoke
 * time, so any reassignment of its element made before then is what gets logged.
 */
package com.obravex.meeting.impl.host

import com.alibaba.fastjson.JSON
import com.obravex.meeting.impl.entity.AMSDKMeetingInfo
import kotlin.jvm.internal.Ref

internal class UpdateHostInfoLog(private val masterInfo: Ref.ObjectRef<AMSDKMeetingInfo.AMSDKHostInfo?>) : () -> String {
    override fun invoke(): String = "updateHostInfo ${JSON.toJSONString(masterInfo.element)}"
}
