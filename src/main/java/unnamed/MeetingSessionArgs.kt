/*
 * Immutable bundle of the identifiers a meeting screen is shown with, passed to
 * MeetingUiCallback.showMeetingView; userId is stored but has no getter.
 */
package unnamed

class MeetingSessionArgs(
    private val userId: String,
    private val meetingCode: String,
    private val meetingType: String,
    private val allUserIds: List<String>,
    private val conversationId: String?
) {


    fun getMeetingCode(): String {
        return this.meetingCode
    }

    fun getMeetingType(): String {
        return this.meetingType
    }

    fun getAllUserIds(): List<String> {
        return this.allUserIds
    }

    fun getConversationId(): String? {
        return this.conversationId
    }


}
