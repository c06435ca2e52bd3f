package com.alibaba.taurus.user.interfaze.model;

/** A user's presence state ("ownness"): what the user is doing, with an emoji key and when it was set. */
public class Ownness implements java.io.Serializable {
    public String status;
    public String emojiKey;
    public String text;
    public long startTime;
    public long endTime;
    public long lastModifiedTime;
}
