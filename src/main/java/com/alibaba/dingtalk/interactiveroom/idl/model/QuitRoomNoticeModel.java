package com.alibaba.dingtalk.interactiveroom.idl.model;

/** IDL sync model: a member left a room (conversation, room, member). */
public class QuitRoomNoticeModel {
    public String cid;
    public String roomId;
    public Long uid;
}
