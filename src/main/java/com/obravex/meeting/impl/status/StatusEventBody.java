package com.obravex.meeting.impl.status;

/** A status event: its inner topic and body. */
public class StatusEventBody {
    private String topic;
    private AMSDKStateResponse body;

    public String getTopic() { return topic; }
    public AMSDKStateResponse getBody() { return body; }
}
