package unnamed

/**
 * The meeting message handlers' base as its subclasses use it: BaseWSMessageHandler with the
 * channel, listener and log tag as members.
 */
abstract class MeetingWsMessageBase(msgChannel: MsgChannel, appointmentId: Long, listener: ChannelListener?) :
    BaseWSMessageHandler(msgChannel, appointmentId, listener) {

    @get:JvmName("msgChannelRef")
    val msgChannel: MsgChannel
        get() = getMsgChannel()

    @get:JvmName("listenerRef")
    val listener: ChannelListener?
        get() = getListener()

    open fun getTag(): String = TAG

    /** Called once the member list was asked for; ends the member-list progress. */
    open fun onMemberListRequested() {
        MeetingTracker.finishProgress("meeting.memberList")
    }
}
