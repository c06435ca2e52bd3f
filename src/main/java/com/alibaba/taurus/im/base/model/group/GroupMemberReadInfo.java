package com.alibaba.taurus.im.base.model.group;

import java.util.ArrayList;
import java.util.List;

/** Who of a group has and has not read a target (a message or an announcement). */
public class GroupMemberReadInfo {
    public List<String> readUserIds = new ArrayList<>();
    public List<String> unreadUserIds = new ArrayList<>();
}
