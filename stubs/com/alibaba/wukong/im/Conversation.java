// Replacement for the IM client SDK's conversation contract (com.alibaba.wukong.im.Conversation), the members the app calls.
package com.alibaba.wukong.im;

import java.util.Map;

public interface Conversation extends java.io.Serializable {
    String conversationId();

    int type();

    long tag();

    int totalMembers();

    int getMemberLimit();

    long getTop();

    boolean isNotificationEnabled();

    long getCategoryId();

    String extension(String key);

    Map<String, String> extension();

    int unreadMessageCount();

    void resetUnreadCount();

    /** Removes the conversation from the list until a new message arrives. */
    void hide();

    /** Pins the conversation to the top of the list (or unpins it); the callback may be null. */
    void stayOnTop(boolean top, com.alibaba.wukong.Callback<Long> callback);

    /** The conversation's members; a conversation that keeps none answers an empty list. */
    default void getMembers(com.alibaba.wukong.Callback<java.util.List<Member>> callback) {
        callback.onSuccess(new java.util.ArrayList<>());
    }

    /** The newest message of the conversation, when the engine keeps it on the conversation. */
    default Message latestMessage() {
        return null;
    }

    /** 1 when the conversation shows messages read as a whole (no per-mention read status). */
    default int getReadStatusType() {
        return 0;
    }

    /** The group owner's uid (extension "ownerId"), 0 when none. */
    default long getOwnerId() {
        String owner = extension("ownerId");
        try {
            return owner == null ? 0L : Long.parseLong(owner);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** A group permission (extension [key] holds its status, e.g. "0" off, "1" on); null when the group has none. */
    default PermissionObject getPermissionObject(String key) {
        String status = extension(key);
        if (status == null || status.isEmpty()) {
            return null;
        }
        try {
            return new PermissionObject(key, Integer.parseInt(status));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A value the app keeps on this device only for the conversation; null when none. */
    default String localExtras(String key) {
        return null;
    }

    default void updateLocalExtras(String key, String value) {
    }

    /** The group admins' uids (extension "admins", comma separated). */
    default java.util.List<String> getAdmins() {
        String admins = extension("admins");
        return admins == null || admins.isEmpty() ? java.util.Collections.<String>emptyList()
                : java.util.Arrays.asList(admins.split(","));
    }

    /** The title the list shows. */
    default String title() {
        return conversationId();
    }

    /** The other user's uid of a single chat, 0 for other conversations. */
    default long getPeerId() {
        return 0L;
    }

    default void setConfigurationProperty(String property) {
    }

    /** Removes all of the conversation's messages. */
    default void clear(com.alibaba.wukong.Callback<Void> callback) {
        callback.onSuccess(null);
    }

    /** Ends a burn chat and removes its messages (on both sides when [both]). */
    default void removeBurnChatAndClearMsg(boolean both, com.alibaba.wukong.Callback<Void> callback) {
        clear(callback);
    }

    default void updateAtMeStatus(boolean atMe) {
    }

    /** The values the app keeps on this device for the conversation (a live map). */
    default Map<String, String> localExtras() {
        return new java.util.HashMap<>();
    }

    default void updateLocalExtras(Map<String, String> extras) {
    }
}
