package com.alibaba.dingtalk.interactiveroom.idl.model;

/** IDL sync model: the music of a room changed (track, play state). */
public class MusicStateModel {
    public String cid;
    public String roomId;
    public String musicId;
    public Integer state;
}
