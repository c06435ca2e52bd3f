package com.alibaba.android.dingtalk.userbase.model;

/** Extras of a presence status: the emoji shown beside its text. */
public class PersonStatusObjectExt {
    public String emojiKey;
}
