package unnamed

/**
 * Every flag starts false and every string starts empty until the caller sets them.
 */
class UiState {
    var shareFromMeeting: Boolean = false
    var selfAudioOn: Boolean = false
    var selfVideoOn: Boolean = false
    var compactPpt: Boolean = false
    var allMute: Boolean = false
    var selfHandUp: Boolean = false
    var selfScreenSharing: Boolean = false

    var title: String = ""
    var meetingId: String = ""
    var note: String = ""
}
