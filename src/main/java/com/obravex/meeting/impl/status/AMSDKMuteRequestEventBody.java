/*
 * Read-only wrapper whose single field, body, holds an AMSDKMuteRequest.
 */
package com.obravex.meeting.impl.status;

public class AMSDKMuteRequestEventBody {
    private AMSDKMuteRequest body;

    public AMSDKMuteRequest getBody() { return body; }
}
