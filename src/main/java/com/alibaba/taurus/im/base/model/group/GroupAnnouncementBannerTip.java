package com.alibaba.taurus.im.base.model.group;

/** The announcement a group shows as its banner, if any. */
public class GroupAnnouncementBannerTip {
    public boolean show;
    public GroupAnnounceInfo announcement;
}
