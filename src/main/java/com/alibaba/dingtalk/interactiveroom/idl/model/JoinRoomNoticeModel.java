package com.alibaba.dingtalk.interactiveroom.idl.model;

/** IDL sync model: a member joined a room (conversation, room, member). */
public class JoinRoomNoticeModel {
    public String cid;
    public String roomId;
    public Long uid;
}
