package com.alibaba.android.dingtalkim.base.model;

import com.alibaba.android.dingtalk.userbase.model.UserIconObject;
import com.alibaba.wukong.im.Conversation;

import java.util.List;

/** A conversation with what the session list shows of it (the avatars of its icon). */
public class DingtalkConversation {
    public Conversation mConversation;
    public List<UserIconObject> mediaIdList;

    /** The conversation as the list shows it (no avatars yet). */
    public static DingtalkConversation castToDisplay(Conversation conversation) {
        DingtalkConversation display = new DingtalkConversation();
        display.mConversation = conversation;
        return display;
    }
}
