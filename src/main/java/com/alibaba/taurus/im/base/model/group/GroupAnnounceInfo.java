package com.alibaba.taurus.im.base.model.group;

/** A group announcement: id, title, text, whether it is pinned and shown as a banner. */
public class GroupAnnounceInfo {
    public String announceId;
    public String cid;
    public String title;
    public String content;
    public boolean top;
    public boolean showBanner;
    public long createTime;
}
