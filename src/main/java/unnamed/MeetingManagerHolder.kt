package unnamed

import com.obravex.meeting.impl.manager.AMSDKMeetingManagerImpl
import okhttp3.OkHttpClient
import java.util.concurrent.ConcurrentHashMap

/** The meeting managers alive in the process, by hash code, and the one of the current meeting. */
object MeetingManagerHolder {
    private val managers = ConcurrentHashMap<Int, AMSDKMeetingManagerImpl>()

    @Volatile
    @get:JvmName("currentManagerField")
    var manager: AMSDKMeetingManagerImpl? = null
        private set

    /** The HTTP client of SDK uploads; null until a manager sets one. */
    @Volatile
    var clientConfig: OkHttpClient? = null

    val instance: MeetingManagerHolder
        get() = this

    fun register(meetingManager: AMSDKMeetingManagerImpl) {
        managers[meetingManager.hashCode()] = meetingManager
        manager = meetingManager
    }

    fun unregister(meetingManager: AMSDKMeetingManagerImpl) {
        managers.remove(meetingManager.hashCode())
        if (manager === meetingManager) manager = null
    }

    fun get(): AMSDKMeetingManagerImpl? = manager

    fun getManager(): AMSDKMeetingManagerImpl? = manager

    fun getManager(hashCode: Int): AMSDKMeetingManagerImpl? = managers[hashCode]

    fun currentManager(): AMSDKMeetingManagerImpl? = manager

    fun getMeetingManager(): AMSDKMeetingManagerImpl? = manager
}
