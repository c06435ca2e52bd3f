package com.alibaba.android.dingtalkim.chat.paygroup.idl.models;

/** IDL response of sharing a paid group's join link; it carries no fields. */
public class SharePayGroupJoinLinkRspModel {
}
