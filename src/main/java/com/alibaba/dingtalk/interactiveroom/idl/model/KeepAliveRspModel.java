package com.alibaba.dingtalk.interactiveroom.idl.model;

/** IDL answer of the study-together service: the time (ms) until the next keep-alive is due. */
public class KeepAliveRspModel {
    public String roomId;
    public Long nextInterval;
}
