package com.obravex.meeting.impl.status;

/** A message to send on the meeting channel: topic, message type and JSON content; a reply carries the request id it answers. */
public class AMSDKChannelMsgBody {
    private final String topic;
    private final String msgType;
    private final Object content;
    private final String requestId;
    private final boolean isResponse;

    public AMSDKChannelMsgBody(String topic, String msgType, Object content) {
        this(topic, msgType, content, null, false);
    }

    public AMSDKChannelMsgBody(String topic, String msgType, Object content, String requestId, boolean isResponse) {
        this.topic = topic;
        this.msgType = msgType;
        this.content = content;
        this.requestId = requestId;
        this.isResponse = isResponse;
    }

    public String getTopic() { return topic; }
    public String getMsgType() { return msgType; }
    public Object getContent() { return content; }
    public String getRequestId() { return requestId; }
    public boolean isResponse() { return isResponse; }
}
