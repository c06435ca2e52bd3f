/*
 * Holds one status event's data. Every field except the two item lists has a getter only.
 * memberListItems and roomListItems are transient and change only through their setters, so they
 * stay null until code holding the response sets them.
 */
package com.obravex.meeting.impl.status;

import java.util.List;

/** Body of a status event: the event id, the member it is about, and member/room lists as JSON texts. */
public class AMSDKStateResponse {
    private int eventId;
    private String memberUUID;
    private String newUUID;
    private AMSDKCallState callState;
    private String memberSource;
    private String callNumber;
    private List<String> memberList;
    private List<String> roomList;
    /**
     * getMemberListItems derives nothing from memberList; it returns whatever was last set, which
     * is null by default.
     */
    private transient List<AMSDKUserState> memberListItems;
    private transient List<AMSDKUserState> roomListItems;

    public int getEventId() { return eventId; }
    public String getMemberUUID() { return memberUUID; }
    public String getNewUUID() { return newUUID; }
    public AMSDKCallState getCallState() { return callState; }
    public String getMemberSource() { return memberSource; }
    public String getCallNumber() { return callNumber; }
    public List<String> getMemberList() { return memberList; }
    public List<String> getRoomList() { return roomList; }
    public List<AMSDKUserState> getMemberListItems() { return memberListItems; }
    public void setMemberListItems(List<AMSDKUserState> items) { memberListItems = items; }
    public List<AMSDKUserState> getRoomListItems() { return roomListItems; }
    public void setRoomListItems(List<AMSDKUserState> items) { roomListItems = items; }

    @Override
    public String toString() {
        // Prints only eventId and memberUUID and leaves out the lists.
        return "AMSDKStateResponse(eventId=" + eventId + ", memberUUID=" + memberUUID + ")";
    }
}
