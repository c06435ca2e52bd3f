package com.alibaba.taurus.im.base.model.group;

/** One announcement with how many members have read it. */
public class GroupAnnouncementItem {
    public GroupAnnounceInfo announcement;
    public int readCount;
}
