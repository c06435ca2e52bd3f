package com.obravex.meeting.impl.live;

/** A live-stream status event: 110 = started at startTime, 111 = statistics in countVO (JSON text). */
public class AMSDKLiveStatusEntity {
    private int eventId;
    private long startTime;
    private String countVO;

    public int getEventId() { return eventId; }
    public long getStartTime() { return startTime; }
    public String getCountVO() { return countVO; }
}
