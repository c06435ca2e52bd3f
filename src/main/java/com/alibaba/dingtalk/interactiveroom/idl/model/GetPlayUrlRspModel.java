package com.alibaba.dingtalk.interactiveroom.idl.model;

/** IDL answer of the study-together service: the play URL of a track. */
public class GetPlayUrlRspModel {
    public String musicId;
    public String url;
}
