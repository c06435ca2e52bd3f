package com.alibaba.android.dingtalk.userbase.idl;

/** A tag the server puts on a user, named by its code (e.g. "feature.ty-pro"). */
public class TagInfoModel {
    public String tagCode;
    public String tagName;
}
