package com.alibaba.android.dingtalkim.chat.paygroup.idl.models;

import java.util.List;

/** IDL request: share a paid group's join link into conversations, @-ing the invitees. */
public class SharePayGroupJoinLinkReqModel {
    public String cid;
    public List<String> shareConversationIds;
    public List<Long> invitees;
    public String rpcUuid;
}
