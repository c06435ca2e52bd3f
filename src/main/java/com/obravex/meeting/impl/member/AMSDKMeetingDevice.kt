/*
 * Describes one device of a meeting member and classifies stream or member uuids by fixed string
 * markers. Equality and hashing use only deviceType and phoneNum, so changing the mutable flags
 * such as mute or streamReady never changes how a device compares or hashes in sets and maps. The
 * companion predicates are standalone static checks on a uuid string.
 */
package com.obravex.meeting.impl.member

import android.text.TextUtils

import com.obravex.meeting.api.utils.AMSDKProguardKeep

/**
 * A member's device; two devices are equal when type and phone number match.
 */
data class AMSDKMeetingDevice(var deviceType: Int, var hasVideo: Boolean = false, var phoneNum: String? = "",
                              var vmute: Boolean = false, var mute: Boolean = false, var streamReady: Boolean = false,
                              var isTalking:Boolean = false) : AMSDKProguardKeep {

    companion object {
        const val DEVICE_SATURN = 0
        const val DEVICE_FREE_SWITCH = 1
        const val DEVICE_MCU = 2
        const val DEVICE_UNKNOWN = 3

        /**
         * Maps the DEVICE_* constants to display names; any other value, for example 7, yields
         * "UNKNOWN(7)".
         */
        fun getDeviceTypeName(deviceType: Int): String {
            return when (deviceType) {
                0 -> "SATURN"
                1 -> "FreeSWITCH"
                2 -> "MCU"
                else -> "UNKNOWN($deviceType)"
            }
        }

        /**
         * True when the uuid is the MCU stream ("main"), a screen share, or a FreeSWITCH leg, so
         * it does not stand for an ordinary user.
         */
        @JvmStatic
        fun isNotValidateUser(uuid: String?): Boolean =
            isMcuStream(uuid) || isSharingScreen(uuid) || isFreeSwitch(uuid)

        @JvmStatic
        fun isShareStream(uuid: String?): Boolean = isSharingScreen(uuid)

        fun isMcuStream(uuid: String?) = TextUtils.equals("main", uuid)

        /**
         * Matches any uuid containing "screen", such as "u1-screen", or exactly "content"; null or
         * empty gives false.
         */
        @JvmStatic
        fun isSharingScreen(uuid: String?): Boolean = !TextUtils.isEmpty(uuid) && (uuid?.contains("screen") == true || TextUtils.equals(uuid, "content"))

        /**
         * 是否是FreeSwitch用户
         */
        @JvmStatic
        fun isFreeSwitch(uuid: String?): Boolean {
            if (TextUtils.isEmpty(uuid)) return false
            uuid?.also {
                // Case-insensitive, so "FreeSWITCH" also matches.
                return "freeswitch".equals(it, true)
            }
            return false
        }

        fun isAudioPro(uuid: String?): Boolean {
            if (TextUtils.isEmpty(uuid)) return false
            uuid?.also {
                return it.contains("auidopro")
            }
            return false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AMSDKMeetingDevice) return false

        if (deviceType != other.deviceType) return false

        // TextUtils.equals treats two nulls as equal, but an empty string and null differ.
        return TextUtils.equals(phoneNum, other.phoneNum)
    }

    override fun hashCode(): Int {
        var result = deviceType.hashCode()
        // A null phoneNum hashes to 0, which agrees with equals treating two nulls as equal.
        result = 31 * result + (phoneNum?.hashCode() ?: 0)
        return result
    }

}
