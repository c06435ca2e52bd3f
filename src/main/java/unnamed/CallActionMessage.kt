/*
 * Builds the log text for calling a client, naming the client's user id.
 */
package unnamed

import kotlin.jvm.internal.Lambda

import org.jetbrains.annotations.NotNull

internal class CallActionMessage(private val client:MeetingClient2) : Lambda<String>(0), Function0<String> {
    @NotNull
    override fun invoke(): String = "action call ${client.userId} "
}
