// Replacement for the IM client SDK (com.alibaba.wukong.im): a member's nick in one group.
package com.alibaba.wukong.im;

public class GroupNickObject {
    private String conversationId;
    private long openId;
    private String groupNick;
    private String groupNickPinyin;
    private long tag;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public long getOpenId() {
        return openId;
    }

    public void setOpenId(long openId) {
        this.openId = openId;
    }

    public String getGroupNick() {
        return groupNick;
    }

    public void setGroupNick(String groupNick) {
        this.groupNick = groupNick;
    }

    public String getGroupNickPinyin() {
        return groupNickPinyin;
    }

    public void setGroupNickPinyin(String groupNickPinyin) {
        this.groupNickPinyin = groupNickPinyin;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }
}
