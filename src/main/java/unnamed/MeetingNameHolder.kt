package unnamed

/** The name of the current call (the peer's name), shown as the title of a call. */
object MeetingNameHolder {
    private var meetingName: String? = null

    fun setMeetingName(name: String?) {
        meetingName = name
    }

    fun getMeetingName(): String? = meetingName
}
