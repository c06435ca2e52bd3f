/*
 * Holds the basic information about a meeting member as the SDK receives it. Most optional fields
 * default to an empty string or null. The companion turns numeric type codes into readable names.
 */
package unnamed

import com.obravex.meeting.impl.AMSDKMemberType
import com.obravex.meeting.impl.host.AMSDKPermissionEntity
import com.obravex.meeting.impl.status.AMSDKCallState

/**
 * SDK基础用户消息
 */
class MemberMsg(
    val uuid: String,
    val displayName: String? = "",
    val memberType: AMSDKMemberType,
    val roomType: String,
    val screenCode: String? = "",
    val empId: String? = "",
    val extensionPhone: String = "",
    val cellPhone: String = "",
    val email: String? = "",
    val roomId: String? = "",
    val ringing: Boolean = false,
    val deptName: String? = null,
    val deptNameSplit: String? = null,
    val avatarUrl: String? = null,
    val jobDesc: String? = null,
    val originalJsonStr: String? = null,
    val newUUID: String? = "",
    private val masterFlag: Boolean = false,
    private val createFlag: Boolean = false,
    val privilege: AMSDKPermissionEntity? = null,
    val callState: AMSDKCallState? = null,
) {
    companion object {
        /**
         * Known codes 0 to 5 map to fixed names, and any other code keeps its number, so 7 gives
         * "INVALID_TYPE(7)".
         */
        fun describeType(typeInfo: Int): String {
            return when (typeInfo) {
                0 -> "INIT"
                1 -> "KICK"
                2 -> "ADD_MEMBER"
                3 -> "REMOVE_MEMBER"
                4 -> "MAIN_SPEAKER_CHANGE"
                5 -> "RINGING"
                else -> "INVALID_TYPE($typeInfo)"
            }
        }
    }

    /**
     * Only uuid, displayName, memberType and roomType are printed, so phone numbers, email and the
     * other fields stay out of the text.
     */
    override fun toString(): String {
        return ("AMSDKUserMsg(uuid='$uuid', displayName=$displayName, memberType=$memberType, roomType=$roomType)")
    }
}
