package com.alibaba.android.dingtalk.search.base.idl.model;

/** A search of a group's members for @: recommendations (no keyword) or by keyword. */
public class GroupAtRequest {
    public static final int SCENE_AT = 1;
    public static final int SCENE_SEARCH = 2;

    public String cid;
    public int scene;
    public String keyword;
    public int memberCount;
}
