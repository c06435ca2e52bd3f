/*
 * Wraps a MeetingClient for the meeting UI. It forwards MeetingClient members to the client but
 * copies audio, video, talking, pinned, online, user id and network quality when it is built. Two
 * Participant objects for the same client, taken at different times, can then be compared by
 * PropertyChange or LiteChange to find which ChangeableProperty values differ. The local flag
 * chooses whether the id, detail, position and avatar come from the AliMeetingUserInfo user data
 * or from the client's properties. Equality and hashing use only the display name, and ordering
 * uses the join time.
 */
package com.alibaba.alimeeting.uisdk.model

import android.content.Context
import android.text.TextUtils
import com.alibaba.alimeeting.uisdk.AliMeetingUserInfo
import java.util.LinkedHashSet
import unnamed.AppContextHolder
import unnamed.MeetingClient
import unnamed.MemberController
import unnamed.MuteAllCallback
import unnamed.R

class Participant(val client: MeetingClient, private val local: Boolean) : MeetingClient by client,
        Comparable<Participant> {

    enum class ChangeableProperty {
        IS_AUDIO_ON,
        IS_VIDEO_ON,
        IS_TALKING,
        NETWORK_STATE,
        USER_INFO,
        IS_RESUME,
        IS_STREAM_READY,
        IS_ONLINE
    }


    // State captured at creation; the change classes compare these snapshots
    private var resumed = true
    /**
     * Stream readiness is seeded from the client's pinned flag. Afterwards nothing in this class
     * changes it.
     */
    private var streamReady = client.isPinned
    private val audioOn = client.isAudioEnabled
    val videoOn = client.isVideoEnabled
    private val talking = client.isSpeaking
    val online = client.isOnline
    /**
     * This calls the overridden userId getter, so for a local participant the snapshot is the
     * AliMeetingUserInfo id; local is a constructor property and is already set at this point.
     */
    private val userIdSnapshot = userId
    private val networkQualitySnapshot = networkQuality

    val isLocal2: Boolean
        get() = local

    val useProvidedUserInfo: Boolean
        get() = local

    /**
     * Same result as withLocal: a new snapshot of the same client taken now.
     */
    fun copyWith(local: Boolean): Participant = withLocal(local)

    /**
     * Does nothing, and never calls the callback, when the client is not a MemberController.
     */
    fun hangUp(callback: MuteAllCallback?) {
        (client as? MemberController)?.hangUp(callback)
    }

    fun withLocal(local: Boolean): Participant {
        return Participant(client, local)
    }

    fun getRoleLabel(context: Context?): String? {
        if (isCreator) {
            // The context parameter is ignored; the string comes from AppContextHolder.
            return AppContextHolder.getContext().getString(R.string.meeting_participant_publisher)
        }
        return getNameOrDefault()
    }

    /** The publisher is the meeting's creator (see getRoleLabel). */
    val isPublisher: Boolean get() = isCreator

    val id: String? get() = client.userId

    fun getNameOrDefault(context: Context? = null): String? {
        // Uses the overridden userId; when it is null, the localized generic participant label is
        // returned instead.
        return userId ?: AppContextHolder.getContext().getString(R.string.meeting_participant)
    }

    /**
     * For the local user this is the user id of its AliMeetingUserInfo, else the client's.
     */
    override val userId: String?
        get() {
            val userInfo = client.getUserData() as? AliMeetingUserInfo
            // A local user without AliMeetingUserInfo user data, or without an id in it, falls
            // back to the client's own id.
            return if (local) userInfo?.userId ?: client.userId
            else client.userId
        }

    val detail: String?
        get() {
            val userInfo = client.getUserData() as? AliMeetingUserInfo
            return if (local) userInfo?.detail
            else this.subtitle
        }

    val position: String?
        get() {
            val userInfo = client.getUserData() as? AliMeetingUserInfo
            return if (local) userInfo?.position
            else ""
        }

    val subtitle: String?
        get() {
            val deptName = getProperty("deptName")?:""
            val jobDesc = getProperty("jobDesc") ?: ""
            val groupName = getProperty("groupName")?:""
            // With deptName "Sales" and jobDesc "Lead" this gives "Sales - Lead". With only
            // jobDesc "Lead" it gives "Lead". With both blank it gives groupName, which may be "".
            return when {
                deptName.isBlank() && jobDesc.isBlank() -> groupName
                deptName.isNotBlank() && jobDesc.isNotBlank() -> "$deptName - $jobDesc"
                deptName.isNotBlank() -> deptName
                else -> jobDesc
            }
        }

    val avatarUrl: String? get() {
        val userInfo = client.getUserData() as? AliMeetingUserInfo
        return if (local) userInfo?.avatarUrl
        else this.getProperty("avatarUrl")
    }

    override val displayName: String
        get() = client.displayName

    override val joinTime: Long
        get() = client.joinTime

    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    fun isResumed(): Boolean {
        return resumed
    }

    override operator fun compareTo(other: Participant): Int {
        // An earlier join time sorts first.
        return this.joinTime.compareTo(other.joinTime)
    }

    override fun equals(other: Any?): Boolean {
        // Any MeetingClient with the same display name counts as equal, so two snapshots of one
        // client in different states are equal; hashCode uses the same key to stay consistent.
        return other != null
                && other is MeetingClient
                && other.displayName == displayName
    }

    override fun hashCode(): Int {
        return displayName.hashCode()
    }

    class PropertyChange(private val old: Participant, val current: Participant) {
        fun chainWith(nextChange: PropertyChange): PropertyChange {
            // Keeps the earliest old and the latest current. A change from A to B chained with one
            // from B to C reports A against C, so a value that flips and then returns is not
            // reported.
            return PropertyChange(old, nextChange.current)
        }

        fun getChangedProperties(): Set<ChangeableProperty> {
            // A LinkedHashSet keeps the properties in the order they are checked below.
            val result = LinkedHashSet<ChangeableProperty>()
            if (old.audioOn != current.audioOn) {
                result.add(ChangeableProperty.IS_AUDIO_ON)
            }
            if (old.videoOn != current.videoOn) {
                result.add(ChangeableProperty.IS_VIDEO_ON)
            }
            if (old.talking != current.talking) {
                result.add(ChangeableProperty.IS_TALKING)
            }
            // detail and avatarUrl are live getters, not snapshots, so they are read at the time
            // of the comparison. When old and current wrap the same client, they always compare
            // equal.
            if (!TextUtils.equals(old.userIdSnapshot, current.userIdSnapshot) ||
                    old.detail != current.detail || old.avatarUrl != current.avatarUrl) {
                result.add(ChangeableProperty.USER_INFO)
            }
            if (old.networkQualitySnapshot != current.networkQualitySnapshot) {
                result.add(ChangeableProperty.NETWORK_STATE)
            }
            if (old.resumed != current.resumed) {
                result.add(ChangeableProperty.IS_RESUME)
            }
            if (old.streamReady != current.streamReady) {
                result.add(ChangeableProperty.IS_STREAM_READY)
            }
            if (old.online != current.online) {
                result.add(ChangeableProperty.IS_ONLINE)
            }
            return result
        }
    }

    class LiteChange(private val old: Participant, private val current: Participant) {
        /**
         * Checks only audio, video, user info and stream readiness; talking, network, resume and
         * online changes are not reported.
         */
        fun getChangedProperties(): Set<ChangeableProperty> {
            val result = LinkedHashSet<ChangeableProperty>()
            if (old.audioOn != current.audioOn) {
                result.add(ChangeableProperty.IS_AUDIO_ON)
            }
            if (old.videoOn != current.videoOn) {
                result.add(ChangeableProperty.IS_VIDEO_ON)
            }
            if (!TextUtils.equals(old.userIdSnapshot, current.userIdSnapshot) ||
                    old.detail != current.detail || old.avatarUrl != current.avatarUrl) {
                result.add(ChangeableProperty.USER_INFO)
            }
            if (old.streamReady != current.streamReady) {
                result.add(ChangeableProperty.IS_STREAM_READY)
            }
            return result
        }
    }
}
