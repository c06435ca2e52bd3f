package com.alibaba.taurus.modular.config.model;

import java.util.List;

/**
 * A server-configured rule for the chat message menu. Type 1 names a built-in menu ({@link #id}) to drop;
 * type 2 drops menus for the messages its {@link MessageRule} matches; each rule may add its own plugin menu.
 */
public class ChatMessageMenu {
    public int type;
    public int id;
    public String icon;
    public int pluginMenuId;
    public String displayTitle;
    public int priority;
    public DisplayRule displayRule;

    public static class DisplayRule {
        public MessageRule messageRule;
    }

    /** Message type codes the rule applies to, and the sender side: 0 others, 1 me, 2 anyone. */
    public static class MessageRule {
        public List<Integer> enableTypes;
        public int enableOrigin;
    }
}
