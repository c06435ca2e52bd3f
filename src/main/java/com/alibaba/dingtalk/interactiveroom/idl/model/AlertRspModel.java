package com.alibaba.dingtalk.interactiveroom.idl.model;

/** IDL answer of the study-together service: the members of a room an alert reached. */
public class AlertRspModel {
    public String roomId;
    public java.util.List<Long> alertedUids;
}
