/*
 * Bundles every setting a client passes when joining a conference into one object that is handed
 * around whole. Most values are fixed at construction. Five of them (audio, camera,
 * connectionMode, speaker and pinned) are var and can be changed after the object is built.
 */
package unnamed

import android.content.Context
import com.obravex.mediasdk.connection.AMRTCMediaConnectionMode
import com.obravex.meeting.impl.utils.AMSDKJoinType

/**
 * Each nullable parameter, such as clientName, recording, password, maxParticipants,
 * extraMetadata, useTurn and logLevel, may be null when no value was given. Nothing here checks or
 * defaults those values. Holders of a shared instance see any change to the var flags.
 */
class ConferenceJoinConfig(val context: Context, val meetingUuid: String, val clientName: String?,
                           val elgBase: EglBaseHolder,
                           var audio: Boolean,
                           val video: Boolean,
                           var camera: Boolean,
                           val host: Boolean,
                           val recording: Boolean?,
                           val roomType: Int,
                           val password: String?,
                           val joinType: AMSDKJoinType,
                           val originalConfigs: Map<String, Any>,
                           var connectionMode: AMRTCMediaConnectionMode,
                           val webrtcMode: Boolean,
                           val fecEnabled: Boolean,
                           var speaker: Boolean,
                           val clientType: String,
                           val maxParticipants: Int?,
                           val allowGuest: Boolean,
                           val waitingRoom: Boolean,
                           val videoQualityLevel: Int?,
                           val priorityLevel: Int?,
                           val muteOnEntry: Boolean,
                           val hardwareDecode: Boolean,
                           val hardwareEncode: Boolean,
                           val extraMetadata: Map<String, String>?,
                           var pinned: Boolean,
                           val reconnectCount: Int?,
                           val useTurn: Boolean?,
                           val qualityReporting: Boolean,
                           val audioProcessing: Boolean,
                           val statisticsEnabled: Boolean,
                           val logLevel: String?)
