package com.alibaba.taurus.im.base.model.group;

/** A group as the join page shows it: id, avatar, name, member count, whether joining needs approval. */
public class GroupInfo {
    public String groupId;
    public String avatar;
    public String name;
    public int groupMembersCount;
    public boolean needVerify;
    public boolean isMember;
}
