package com.obravex.meeting.impl.status;

/** A request from one member to mute another. */
public class AMSDKMuteRequest {
    private String originMemberUUID;
    private String targetMemberUUID;

    public String getOriginMemberUUID() { return originMemberUUID; }
    public String getTargetMemberUUID() { return targetMemberUUID; }
}
