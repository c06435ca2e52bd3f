/*
 * Holds the meeting info as private fields with getters only, so from outside each top-level field
 * is read-only, and a field never set reads as null, false or 0. The nested AMSDKHostInfo has
 * setters as well, so host entries can be filled or edited one field at a time.
 * masterMemberInfoList holds several host entries, while memberInfo holds a single one.
 */
package com.obravex.meeting.impl.entity;

import com.obravex.meeting.impl.host.AMSDKPermissionEntity;

import java.util.List;

/** The meeting info the server returns on join: room, appointment, hosts, lock and privileges. */
public class AMSDKMeetingInfo {
    private String roomid;
    private String appointmentId;
    /**
     * A long, unlike the String appointmentId, so an absent value reads as 0.
     */
    private long mcuAppointmentId;
    private String masterUserId;
    private String masterMemberUUID;
    private boolean masterEnableFlag;
    private boolean masterOnlineFlag;
    private boolean appointmentLockFlag;
    private boolean liveAppointment;
    private boolean videoMixingFlag;
    private String rtcserverWsUrl;
    /**
     * Null when absent: this class creates no default AMSDKPermissionEntity, whose own flags would
     * all default to true.
     */
    private AMSDKPermissionEntity appointmentPrivilege;
    private List<AMSDKHostInfo> masterMemberInfoList;
    private AMSDKHostInfo memberInfo;

    public String getRoomid() { return roomid; }
    public String getAppointmentId() { return appointmentId; }
    public long getMcuAppointmentId() { return mcuAppointmentId; }
    public String getMasterUserId() { return masterUserId; }
    public String getMasterMemberUUID() { return masterMemberUUID; }
    public boolean getMasterEnableFlag() { return masterEnableFlag; }
    public boolean getMasterOnlineFlag() { return masterOnlineFlag; }
    public boolean getAppointmentLockFlag() { return appointmentLockFlag; }
    public boolean getLiveAppointment() { return liveAppointment; }
    public boolean getVideoMixingFlag() { return videoMixingFlag; }
    public String getRtcserverWsUrl() { return rtcserverWsUrl; }
    public AMSDKPermissionEntity getAppointmentPrivilege() { return appointmentPrivilege; }
    /**
     * Returns the stored list itself, so changes a caller makes to it reach this object.
     */
    public List<AMSDKHostInfo> getMasterMemberInfoList() { return masterMemberInfoList; }
    public AMSDKHostInfo getMemberInfo() { return memberInfo; }

    /** A host (or the member itself) as listed in the meeting info. */
    public static class AMSDKHostInfo {
        private String memberUUID;
        private String displayName;
        private String empId;

        public String getMemberUUID() { return memberUUID; }
        public void setMemberUUID(String v) { memberUUID = v; }
        public String getDisplayName() { return displayName; }
        public void setDisplayName(String v) { displayName = v; }
        public String getEmpId() { return empId; }
        public void setEmpId(String v) { empId = v; }
    }
}
