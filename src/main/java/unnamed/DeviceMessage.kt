/*
 * Carries one member event from the meeting layer: the constructor fixes its kind, source, sender
 * side and identity, while the media and presence flags stay mutable through the setters and are
 * read back through the plain-named accessors. Network status and quality are never null once
 * built, because missing ones take defaults.
 */
package unnamed

import com.obravex.meeting.api.AMSDKNetworkQuality
import com.obravex.meeting.api.AMSDKNetworkStatus

/**
 * One device/state event of a member: type (0 device added, 1 removed, 2 audio, 3 video,
 * 4 talking, 5 screen share / stream ready, 7 network), the device source (0 client,
 * 1 FreeSWITCH, 2 MCU, 3 unknown) and the member's flags.
 */
class DeviceMessage(
    val type: Int,
    private val sourceType: Int,
    private val self: Boolean,
    val phone: String? = null,
    val uuid: String? = null,
    private var hasVideo: Boolean = false,
    private var talking: Boolean = false,
    private var mute: Boolean = false,
    private var vmute: Boolean = false,
    private var online: Boolean = false,
    networkStatus: AMSDKNetworkStatus? = null,
    networkQuality: AMSDKNetworkQuality? = null,
    val ssrc: Boolean = false,
    val ipv6: Boolean = false,
    private val decodingResumed: Boolean? = null,
    private val decodingPaused: Boolean? = null,
    private val fullStatus: Boolean = false
) {
    /**
     * A null status from the caller becomes NORMAL.
     */
    val networkStatus: AMSDKNetworkStatus = networkStatus ?: AMSDKNetworkStatus.NORMAL
    /**
     * A null quality takes whatever MeetingClient.defaultNetworkQuality() returns at construction
     * time.
     */
    val networkQuality: AMSDKNetworkQuality = networkQuality ?: MeetingClient.defaultNetworkQuality()
    /**
     * These three are not constructor parameters: they start false and change only through their
     * setters.
     */
    private var ringing = false
    private var cellphone = false
    private var extension = false

    /**
     * Shares its backing flag with setTalking() and talking(), so each of the three sees the
     * others' writes.
     */
    var isTalking: Boolean
        get() = talking
        /**
         * Without this name, the Java setter generated for isTalking would be setTalking(boolean),
         * which clashes with the explicit setTalking below.
         */
        @JvmName("updateTalking")
        set(value) {
            talking = value
        }

    fun setHasVideo(value: Boolean) { hasVideo = value }
    fun setTalking(value: Boolean) { talking = value }
    fun setMute(value: Boolean) { mute = value }
    fun setVmute(value: Boolean) { vmute = value }
    fun setOnline(value: Boolean) { online = value }
    fun setRinging(value: Boolean) { ringing = value }
    fun setCellphone(value: Boolean) { cellphone = value }
    fun setExtension(value: Boolean) { extension = value }

    fun msgType(): Int = type
    fun deviceType(): Int = sourceType
    fun fromSelf(): Boolean = self
    fun hasFullStatus(): Boolean = fullStatus
    fun hasVideo(): Boolean = hasVideo
    fun talking(): Boolean = talking
    fun audioMute(): Boolean = mute
    fun videoMute(): Boolean = vmute
    fun online(): Boolean = online
    fun ringing(): Boolean = ringing
    fun cellphone(): Boolean = cellphone
    fun extension(): Boolean = extension
    /**
     * Screen sharing is read from the ssrc constructor flag.
     */
    fun screenSharing(): Boolean = ssrc
    fun networkStatus(): AMSDKNetworkStatus = networkStatus
    fun networkQuality(): AMSDKNetworkQuality = networkQuality
    /**
     * Both decoding answers are null unless they were given at construction.
     */
    fun decodingResumed(): Boolean? = decodingResumed
    fun decodingPaused(): Boolean? = decodingPaused

    override fun toString(): String =
        "DeviceMessage(type=$type, source=$sourceType, uuid=$uuid, self=$self, video=$hasVideo, mute=$mute, vmute=$vmute, online=$online)"
}
