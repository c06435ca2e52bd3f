// Replacement for the IM engine (com.alibaba.android.ark, in memory): the members of the user's group conversations.
package com.alibaba.android.ark;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AIMGroupService {
    private static final java.util.concurrent.atomic.AtomicLong NEXT_GROUP = new java.util.concurrent.atomic.AtomicLong();
    private final Map<String, Map<String, AIMGroupMember>> members = new LinkedHashMap<>();
    private final AIMConvService convService;

    public AIMGroupService(AIMConvService convService) {
        this.convService = convService;
    }

    /** Makes a group conversation (a new cid, type 2) of the members, as the server does on create. */
    public AIMConversation CreateGroupConversation(String title, List<AIMUserId> uids) {
        return PutGroupConversation("group_" + NEXT_GROUP.incrementAndGet(), title, uids);
    }

    /** Holds the group conversation cid (made if new) with these members added, as a push of the group does. */
    public AIMConversation PutGroupConversation(String cid, String title, List<AIMUserId> uids) {
        List<AIMGroupMember> list = new ArrayList<>();
        for (AIMUserId uid : uids) {
            list.add(new AIMGroupMember(cid, uid, null));
        }
        PutMembers(cid, list);
        AIMConversation conversation = convService.GetConversation(cid);
        if (conversation == null) {
            conversation = convService.PutConversation(new AIMConversation(cid, 2, 0));
            conversation.title = title;
        }
        conversation.memberCount = ListAllMembers(cid).size();
        return conversation;
    }

    /** Adds or replaces members of a group (what the server pushes). */
    public synchronized void PutMembers(String cid, List<AIMGroupMember> list) {
        Map<String, AIMGroupMember> group = members.computeIfAbsent(cid, k -> new LinkedHashMap<>());
        for (AIMGroupMember member : list) {
            member.cid = cid;
            group.put(member.uid.uid, member);
        }
    }

    public synchronized ArrayList<AIMGroupMember> ListAllMembers(String cid) {
        Map<String, AIMGroupMember> group = members.get(cid);
        return group == null ? new ArrayList<>() : new ArrayList<>(group.values());
    }

    public synchronized void RemoveMember(String cid, String uid) {
        Map<String, AIMGroupMember> group = members.get(cid);
        if (group != null) {
            group.remove(uid);
        }
    }

    /** The members among uids that are in the group, local copy first, then the refreshed one. */
    public void GetMembers(String cid, ArrayList<AIMUserId> uids, AIMGroupGetMembersListener listener) {
        ArrayList<AIMGroupMember> found = new ArrayList<>();
        synchronized (this) {
            Map<String, AIMGroupMember> group = members.get(cid);
            if (group != null) {
                for (AIMUserId uid : uids) {
                    AIMGroupMember member = group.get(uid.uid);
                    if (member != null) {
                        found.add(member);
                    }
                }
            }
        }
        listener.OnLocal(found);
        listener.OnRefresh(found);
    }

    public void UpdateGroupMemberNick(AIMGroupMemberUpdateNick update, AIMGroupMemberNickUpdateListener listener) {
        AIMGroupMember member;
        synchronized (this) {
            Map<String, AIMGroupMember> group = members.get(update.cid);
            member = group == null || update.uid == null ? null : group.get(update.uid.uid);
            if (member != null) {
                member.groupNick = update.nick;
            }
        }
        if (member == null) {
            listener.OnFailure(new AIMError(404, "member not in group"));
        } else {
            listener.OnSuccess(member);
        }
    }
}
