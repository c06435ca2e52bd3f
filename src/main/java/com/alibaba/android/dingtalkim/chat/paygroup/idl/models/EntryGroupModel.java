package com.alibaba.android.dingtalkim.chat.paygroup.idl.models;

/** IDL model: a group's paid-group entry (pay mode, price in fen, join URL). */
public class EntryGroupModel {
    public String cid;
    public Boolean isPayGroupMode;
    public Long price;
    public String joinPayGroupUrl;
}
