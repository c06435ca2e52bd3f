/*
 * Puts the stored operation type into a JSON builder under the operationType key.
 */
package com.obravex.meeting.impl.host

import unnamed.JsonBuilder

internal class OperationTypeAction(private val operationType: String) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.put("operationType", operationType)
    }
}
