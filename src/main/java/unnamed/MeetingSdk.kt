/*
 * Holds process-wide meeting settings that host code registers: application context, logger, UI
 * callback, data source and participant handler. It also starts a meeting from them. startMeeting
 * needs either a detail config inside the join config or a registered data source, so
 * setDataSource must come first when the config has none. It then keeps the application context,
 * turns meeting logging on for debuggable builds, marks MeetingSessionManager active and launches
 * the meeting screen. The private sdkListener adapts SDK log calls to whatever MeetingLogger is
 * set at call time, so a logger can be swapped or cleared without re-registering the adapter.
 */
package unnamed

import android.content.Context
import android.support.annotation.MainThread
import android.support.v4.app.FragmentActivity
import android.view.View
import com.alibaba.alimeeting.uisdk.AliMeetingDetailConfig
import com.alibaba.alimeeting.uisdk.AliMeetingException
import com.alibaba.alimeeting.uisdk.AliMeetingJoinConfig
import com.alibaba.alimeeting.uisdk.AliMeetingUserInfo
import com.alibaba.alimeeting.uisdk.model.Participant
import com.obravex.meeting.api.logger.AMSDKLoggerLevel

object MeetingSdk {

    private var version: String = "1.2.0.14"
    /**
     * Set from startMeeting's context or setAppContext; null until one of them runs, in which case
     * the context getter falls back to AppContextHolder.
     */
    private var appContext: Context? = null
    private var logger: MeetingLogger? = null
    private var uiCallback: MeetingUiCallback? = null
    private var dataSource: MeetingDataSource? = null

    /** The app's context for the meeting screens (the one startMeeting was given, else the app). */
    val context: Context
        get() = appContext ?: AppContextHolder.getAppContext()

    /**
     * Same value as getDataSource, exposed as a read-only property.
     */
    val meetingDataSource: MeetingDataSource?
        get() = dataSource

    /** Told when the local user removes a participant. */
    var participantActionHandler: ParticipantActionHandler? = null

    fun getVersion(): String {
        return this.version
    }

    @JvmStatic
    fun setAppContext(appContext: Context?) {
        this.appContext = appContext
    }

    @JvmStatic
    fun getUiCallback(): MeetingUiCallback? {
        return this.uiCallback
    }

    @JvmStatic
    fun setDataSource(dataSource: MeetingDataSource?) {
        this.dataSource = dataSource
    }

    @JvmStatic
    fun getDataSource(): MeetingDataSource? {
        return this.dataSource
    }


    @JvmStatic
    fun setUiCallback(uiCallback: MeetingUiCallback?) {
        this.uiCallback = uiCallback
    }


    @JvmStatic
    fun setLogger(logger: MeetingLogger?) {
        this.logger = logger
    }

    @JvmStatic
    fun getLogger(): MeetingLogger? {
        return logger
    }

    @JvmStatic
    fun getAppContext(): Context? {
        return this.appContext
    }

    /**
     * Returns the single adapter instance created with this object; it looks up the current logger
     * on every call instead of capturing one.
     */
    @JvmStatic
    fun getSdkListener(): AppLogger {
        return this.sdkListener
    }

    // Forwards SDK log output to the registered logger
    private val sdkListener:AppLogger = object : AppLogger {

        // The first argument becomes the tag with a "module-" prefix; the third argument and the
        // map are dropped, and the event is logged at warning level.
        override fun logEvent(s: String, s1: String, s2: String, map: Map<String, String?>?) {
            MeetingSdk.getLogger()?.logWarning("module-" + s, s1)
        }

        // Flattens a key-progress event into one warning under the fixed tag onMeetingKeyEvent,
        // e.g. ("join", true, 120, true, null) becomes "progress:join, isStart:true, time:120,
        // result:true, extra:null".
        override fun logCallStats(s: String, b: Boolean, l: Long, b1: Boolean, s1: String?) {

            MeetingSdk.getLogger()?.logWarning(
                "onMeetingKeyEvent",
                "progress:" + s + ", isStart:" + b + ", time:" + l + ", result:" + b1 + ", extra:" + s1
            )
        }

        override fun logInfo(s: String, s1: String) {
            MeetingSdk.getLogger()?.logInfo(s, s1)
        }

        override fun logError(s: String, s1: String, throwable: Throwable?) {
            MeetingSdk.getLogger()?.logError(s, s1, throwable)
        }

        override fun logWarning(s: String, s1: String) {
            MeetingSdk.getLogger()?.logWarning(s, s1)
        }

        override fun logDebug(s: String, s1: String) {
            MeetingSdk.getLogger()?.logDebug(s, s1)
        }

        // Reports every level as enabled, so no level is filtered out by this adapter.
        override fun isLevelEnabled(amsdkLoggerLevel: AMSDKLoggerLevel): Boolean {
            return true;
        }

    }

    /**
     * Sink the host registers through setLogger; sdkListener forwards info, error, warning and
     * debug to it but never calls logVerbose.
     */
    interface MeetingLogger{

        fun logInfo(tag:String,message:String)

        fun logError(tag:String,message:String,throwable:Throwable?)

        fun logDebug(tag:String, message:String)

        fun logWarning(tag:String, message:String)

        fun logVerbose(tag:String,message:String)

    }

    /**
     * startMeeting accepts a join config without a detail config only when an implementation of
     * this is registered.
     */
    interface MeetingDataSource{
        fun getMeetingDetailConfig(id: String, type: String): Task2<AliMeetingDetailConfig>
        fun getUserInfos(ids: List<String>): Task2<Map<String, AliMeetingUserInfo>>

        /** getUserInfos as an Observable: one map, then complete. */
        fun queryUserInfo(ids: List<String>): io.reactivex.Observable<Map<String, AliMeetingUserInfo>> =
            io.reactivex.Observable.create { emitter ->
                getUserInfos(ids).subscribe({
                    // A success emits the map and then completes; a failure goes to onError
                    // instead, so a subscriber sees either one value followed by completion, or
                    // one error.
                    emitter.onNext(it)
                    emitter.onComplete()
                }, { emitter.onError(it) })
            }
    }

    interface ParticipantActionHandler {
        fun onParticipantRemoved(participant: Participant)
    }
    interface MeetingUiCallback{

        @MainThread
        fun showMeetingView(root: View, activity: FragmentActivity, args:MeetingSessionArgs? , callback: (()->Unit)?)

        @MainThread
        fun onPrepare()

        fun onShow()

        fun onHide()

        @MainThread
        fun onParticipantJoin(call: MeetingManager,participant: Participant,roster: EglBaseHolder,title: String)

        fun onTitleChanged(title:String?)

        fun onParticipantEvent(participant: Participant)

        fun onDestroy()

    }



    @JvmStatic
    fun startMeeting(context: Context?, config: AliMeetingJoinConfig) {
        // Fails fast when there is no way to get meeting details: there is neither a preset detail
        // config nor a data source to fetch one after the screen opens.
        if(config.meetingDetailConfig==null&&dataSource==null)
        {
            throw AliMeetingException("加入会议失败，未设置会议详情，有两种方法提供会议详情，\n" +
                    "1. 通过 AliMeetingJoinConfig.Builder#meetingDetailConfig 提供，适用场景：入会之前已经获取到会议详情信息\n" +
                    "2. 通过实现  AliMeetingUIManager.AliMeetingDataSource#getDetailInfo 接口，进入UI界面后获取，适用场景： 入会之前未获取到相关信息\n");
        }

        // Keeps only the application context, so a passed Activity is not retained; a null context
        // clears the field.
        appContext=context?.applicationContext


        MeetingLog.setEnabled(MeetingLog.isDebuggable())
        // Marks a meeting as in progress before the screen exists, so
        // MeetingSessionManager.isMeetingJoined returns true even before the call reaches
        // STATUS_JOINED.
        MeetingSessionManager.setFlagActive(true);
        // Passes the caller's context, not appContext, so a launch from an Activity keeps the
        // screen in that Activity's task.
        MeetingNavigator.startMeetingActivity(config, context)
    }




}
