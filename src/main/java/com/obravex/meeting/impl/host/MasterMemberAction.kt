/*
 * Puts the given member UUID into a JSON builder under the masterMemberUUID key.
 */
package com.obravex.meeting.impl.host

import unnamed.JsonBuilder

internal class MasterMemberAction(private val memberUuid: String) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.put("masterMemberUUID", memberUuid)
    }
}
