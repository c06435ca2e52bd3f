package com.alibaba.taurus.im.base.model.group;

import java.util.ArrayList;
import java.util.List;

/** One page of a group's announcements. */
public class GroupAnnouncementList {
    public List<GroupAnnounceInfo> announcements = new ArrayList<>();
    public boolean hasMore;
}
