/*
 * Builder gathers join settings and emits them as a string-keyed map. Each setter assigns a field
 * and returns the builder for chaining, while setParam writes straight into the map. build checks
 * meetingUuid and eglBase, then copies the fields into that same map through putValue, which keeps
 * a non-null value already placed there. The returned map is the builder's own, not a copy: a
 * later setParam changes it, and a second build keeps earlier non-null entries. For example,
 * setUserId("a"), build, setUserId("b"), build leaves userId "a".
 */
package unnamed

import android.content.Context
import android.text.TextUtils

object MeetingParams {

    class Builder (private val appContext: Context, meetingId: String) {
        private val meetingUuid: String
        private var userId: String? = null
        private var userName: String? = null
        private var speakerEnabled = true
        private var cameraOpen = true
        private var supportVideo = true
        private var receiveVideo = true
        private var clientAppId: String? = null
        private var eglBase: EglBaseHolder? = null
        private var meetingCode: String? = null
        private var memberUuid: String? = null
        private var meetingToken: String? = null
        private var meetingDomain: String? = null
        /**
         * These aecDump fields, along with userName, receiveVideo, slsInfo and clientType, have no
         * setter here, so build emits their defaults unless setParam already stored a non-null
         * value under the same key.
         */
        private var aecDumpEnabled = false
        private var aecDumpFileLimitSize = -1
        private var aecDumpFilePath: String? = null
        private var loggerPrinter: AppLogger? = null
        private var slsInfo: String? = null
        private var muteAudio = false
        private var clientType: String? = null
        /**
         * Holds the setParam entries before build and the full result after it; build returns this
         * same instance.
         */
        private val params: MutableMap<String, Any?> = HashMap()
        private var secureTransport: Boolean = true
        private var enableMeetingBgm: Boolean = true



        init {
            this.meetingUuid = meetingId
        }

        fun setMemberUuid(uuid: String): Builder {
            this.memberUuid = uuid
            return this
        }

        fun setUserId(userId: String): Builder {
            this.userId = userId
            return this
        }

        fun setClientAppId(appId: String): Builder {
            this.clientAppId = appId
            return this
        }

        fun setSpeakerEnabled(speakerEnabled: Boolean): Builder {
            this.speakerEnabled = speakerEnabled
            return this
        }

        fun setSupportVideo(b: Boolean): Builder {
            this.supportVideo = b
            return this
        }

        fun setCameraOpen(b: Boolean): Builder {
            this.cameraOpen = b
            return this
        }

        fun setMuteAudio(b: Boolean): Builder {
            this.muteAudio = b
            return this
        }

        fun setMeetingToken(meetingToken: String): Builder {
            this.meetingToken = meetingToken
            return this
        }

        fun setMeetingCode(meetingCode: String): Builder {
            this.meetingCode = meetingCode
            return this
        }

        fun setSecureTransport(b: Boolean): Builder {
            this.secureTransport = b
            return this
        }

        fun setMeetingDomain(meetingDomain: String): Builder {
            this.meetingDomain = meetingDomain
            return this
        }


        fun setEnableMeetingBgm(b: Boolean): Builder {
            this.enableMeetingBgm = b
            return this
        }

        fun setLoggerPrinter(printer: AppLogger): Builder {
            this.loggerPrinter = printer
            return this
        }

        fun setEglBase(eglBase: EglBaseHolder): Builder {
            this.eglBase = eglBase
            return this
        }

        /**
         * An entry stored here takes precedence at build when it is non-null. setParam("userId",
         * "x") then setUserId("y") yields "x", but setParam("userId", null) then setUserId("y")
         * yields "y". Keys with no matching field pass through unchanged.
         */
        fun setParam(key: String, value: Any?): Builder {
            this.params[key] = value
            return this
        }

        fun build(): Map<String, *> {

            // Both checks run before any putValue, so a thrown exception leaves the map holding
            // only setParam entries.
            if (TextUtils.isEmpty(meetingUuid)) {
                throw IllegalArgumentException("meetingUuid is empty, you should set your meetingId first")
            }
            if (eglBase == null) {
                throw IllegalArgumentException("you should set your elgBase first")
            }

            putValue("appContext", appContext)
            putValue("userId", userId)
            putValue("eglBase", eglBase)
            putValue("meetingUuid", meetingUuid)
            putValue("meetingCode", meetingCode)
            putValue("memberUuid", memberUuid)
            putValue("meetingToken", meetingToken)
            putValue("meetingDomain", meetingDomain)
            putValue("speakerEnabled", speakerEnabled)
            putValue("cameraOpen", cameraOpen)
            putValue("supportVideo", supportVideo)
            putValue("receiveVideo", receiveVideo)
            putValue("aecDumpEnabled", aecDumpEnabled)
            putValue("aecDumpFileLimitSize", aecDumpFileLimitSize)
            putValue("aecDumpFilePath", aecDumpFilePath)
            putValue("clientAppId", clientAppId)
            putValue("userName", userName)
            putValue("loggerPrinter", loggerPrinter)
            putValue("muteAudio", muteAudio)
            putValue("clientType", clientType)
            putValue("secureTransport", secureTransport)
            putValue("enableMeetingBgm", enableMeetingBgm)
            putValue("slsInfo",slsInfo)
            return params
        }

        /**
         * Inserts when the key is absent, even if the value is null; replaces a stored null only
         * with a non-null value; otherwise keeps what is there. For example, stored 5 with value 7
         * keeps 5, and stored null with value 7 stores 7.
         */
        private fun putValue(key: String, value: Any?) {
            if (!params.containsKey(key)) {
                params[key] = value
            } else if (value != null && params[key] == null){
                params[key] = value
            }
        }


    }
}
