/*
 * Holds a meeting member's profile fields plus the device types currently online, and reads extra
 * attributes from the raw JSON on demand. handleDeviceType adds or removes a type as devices come
 * online or go offline, firstDeviceType reads the earliest type still present, and resetStatus
 * empties the list. Identity rests only on uuid, memberType and roomType.
 */
package com.obravex.meeting.impl.member

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.obravex.meeting.api.utils.AMSDKProguardKeep
import com.obravex.meeting.impl.AMSDKMemberType

import unnamed.MeetingLogger

open class AMSDKUser(
        val uuid: String,
        val name: String?,
        val userId: String?,
        val memberType: AMSDKMemberType,
        val roomType: String,
        val screenCode: String?,
        val roomId: String?,
        val extensionPhone: String,//分机号
        val cellPhone: String,//手机号
        val deptName: String?,
        val deptNameSplit: String?,
        val jobDesc: String?,
        val avatarUrl: String?,
        val originalJsonStr: String?,
        val email: String?
) : AMSDKProguardKeep {
    /**
     * Parsed from originalJsonStr on the first getAttribute call and reused on later calls.
     */
    private var jsonObj: JSONObject? = null
    /**
     * Kept in insertion order without duplicates, so the first entry is the oldest device type
     * still online.
     */
    private val deviceTypes = ArrayList<Int>()
    private val LOG_TAG = "AMSDKUser"

    fun firstDeviceType(): Int = deviceTypes.firstOrNull() ?: AMSDKMeetingDevice.DEVICE_UNKNOWN

    internal fun handleDeviceType(deviceType: Int, online: Boolean) {
        // DEVICE_UNKNOWN is never stored, so firstDeviceType returns it only when the list is
        // empty.
        if (deviceType == AMSDKMeetingDevice.DEVICE_UNKNOWN) return
        if (online) {
            if (!deviceTypes.contains(deviceType)) {
                deviceTypes.add(deviceType)
            }
        } else {
            // Removes by value, not by index; a type that was never added leaves the list
            // unchanged.
            deviceTypes.remove(deviceType)
        }
    }

    internal fun getDeviceByType(deviceType: Int, phoneNum: String?): AMSDKMeetingDevice? = null

    fun resetStatus() {
        deviceTypes.clear()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AMSDKUser) return false
        // Name and profile fields are ignored; two users with the same uuid, memberType and
        // roomType are equal.
        if (memberType != other.memberType) return false
        return roomType == other.roomType && uuid == other.uuid
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        // Uses the enum ordinal, which agrees with the memberType comparison in equals.
        result = 31 * result + memberType.ordinal
        result = 31 * result + roomType.hashCode()
        return result
    }

    override fun toString(): String {
        return "User(uuid='$uuid', displayName=$name, userId:$userId deviceTypes=$deviceTypes)"
    }

    fun getAttribute(key: String): String? {
        // When originalJsonStr is null, jsonObj stays null and every lookup returns null; a
        // missing key also returns null.
        if (jsonObj == null && originalJsonStr != null) {
            MeetingLogger.debug(LOG_TAG) { "getAttribute originalJsonStr:$originalJsonStr" }
            jsonObj = JSON.parseObject(originalJsonStr)
        }
        jsonObj?.getString(key)?.let {
            return it
        }
        return null
    }
}
