// Replacement for the IM engine (com.alibaba.android.ark, in memory): a stored message.
package com.alibaba.android.ark;

import java.util.ArrayList;
import java.util.HashMap;

public class AIMMessage {
    public String cid;
    public String mid;
    public String localid;
    public AIMUserId sender;
    public long senderTag;
    public long createdAt;
    public int unreadCount;
    public int receiverCount;
    public ArrayList<AIMUserId> receivers;
    public boolean isRead;
    public HashMap<String, String> extension;
    public HashMap<String, String> localExtension;
    public HashMap<String, String> userExtension;
    public AIMMsgContent content;
    public AIMMsgSendStatus status;
    public boolean isDelete;
    public boolean isRecall;
    public boolean isDisableReadStatus;
    public boolean isLocal;
    public HashMap<String, String> bizInfo;
    public AIMMsgDisplayStyle displayStyle;
    public AIMMsgRecallFeature recallFeature;
    /** A merged-forward card's own messages, as the server gives them with the card. */
    public ArrayList<AIMMessage> cardMessages = new ArrayList<>();

    public AIMMessage() {
    }

    public AIMMessage(String cid, String mid, String localid, AIMUserId sender, long senderTag, long createdAt,
                      int unreadCount, int receiverCount, ArrayList<AIMUserId> receivers, boolean isRead,
                      HashMap<String, String> extension, HashMap<String, String> localExtension,
                      HashMap<String, String> userExtension, AIMMsgContent content, AIMMsgSendStatus status,
                      boolean isDelete, boolean isRecall, boolean isDisableReadStatus, boolean isLocal,
                      HashMap<String, String> bizInfo, AIMMsgDisplayStyle displayStyle, AIMMsgRecallFeature recallFeature) {
        this.cid = cid;
        this.mid = mid;
        this.localid = localid;
        this.sender = sender;
        this.senderTag = senderTag;
        this.createdAt = createdAt;
        this.unreadCount = unreadCount;
        this.receiverCount = receiverCount;
        this.receivers = receivers;
        this.isRead = isRead;
        this.extension = extension;
        this.localExtension = localExtension;
        this.userExtension = userExtension;
        this.content = content;
        this.status = status;
        this.isDelete = isDelete;
        this.isRecall = isRecall;
        this.isDisableReadStatus = isDisableReadStatus;
        this.isLocal = isLocal;
        this.bizInfo = bizInfo;
        this.displayStyle = displayStyle;
        this.recallFeature = recallFeature;
    }

    public String getCid() {
        return cid;
    }

    public String getMid() {
        return mid;
    }

    public AIMMsgContent getContent() {
        return content;
    }
}
