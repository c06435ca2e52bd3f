/*
 * Mutable holder of one WebSocket message, with a getter and a setter for each of its eight
 * fields. One class serves both replies and pushed events, so the fields of the other kind keep
 * their defaults: null, or 0 for responseCode.
 */
package com.obravex.meeting.impl.status;

/** A message from the meeting WebSocket: a reply (requestId, responseCode) or a pushed event (topic, messageType). */
public class AMSDKWSMessageResponse {
    private String requestId;
    private String messageId;
    /**
     * responseCode is a primitive int, so a message without one reads 0 and cannot be told apart
     * from a real code of 0.
     */
    private int responseCode;
    private String responseMsg;
    private String data;
    private String body;
    private String topic;
    private String messageType;

    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public int getResponseCode() { return responseCode; }
    public void setResponseCode(int responseCode) { this.responseCode = responseCode; }
    public String getResponseMsg() { return responseMsg; }
    public void setResponseMsg(String responseMsg) { this.responseMsg = responseMsg; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public String getMessageType() { return messageType; }
    public void setMessageType(String messageType) { this.messageType = messageType; }
}
