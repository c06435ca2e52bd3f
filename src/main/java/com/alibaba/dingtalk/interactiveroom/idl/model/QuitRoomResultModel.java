package com.alibaba.dingtalk.interactiveroom.idl.model;

/** IDL answer of the study-together service: a member's quit of a room (conversation, room, whether the member was in it). */
public class QuitRoomResultModel {
    public String cid;
    public String roomId;
    public Boolean success;
}
